/*
 * Observer that ImageDownloadThread passes to NetworkUtils.downloadBitmap; when a bitmap arrives,
 * it pairs the bitmap with the thread's ImageView in a BitmapDisplayTask and hands that to the
 * thread's icon callback.
 */
package com.taldetor.android.photo.shop;

import android.graphics.Bitmap;
import garteto.imageloader.BitmapDisplayTask;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

class BitmapDisplayObserver
  implements Observer
{
  final ImageDownloadThread loader;

  BitmapDisplayObserver(ImageDownloadThread paramImageDownloadThread)
  {
    this.loader = paramImageDownloadThread;
  }

  @Override
  public void update(Observable paramObservable, Object paramObject)
  {
    // Uses the first value in the notification map; an empty map throws
    // ArrayIndexOutOfBoundsException.
    Bitmap localBitmap = (Bitmap)((HashMap)paramObject).values().toArray()[0];
    if (localBitmap != null)
    {
      BitmapDisplayTask localBitmapDisplayTask = new BitmapDisplayTask(this.loader.imageView, localBitmap, false);
      // If the thread has no callback, the decoded bitmap is dropped.
      if (this.loader.callback != null)
        this.loader.callback.onIconLoaded(localBitmapDisplayTask);
    }
  }
}
