/*
 * Observer for a bitmap download that belongs to a PriceIconThread; it takes the first bitmap in
 * the notified map and posts a BackgroundDrawableSetter to the holder activity's UI thread.
 */
package com.taldetor.android.photo.shop;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

class BitmapUiObserver
  implements Observer
{
  final PriceIconThread holder;

  BitmapUiObserver(PriceIconThread paramPriceIconThread)
  {
    this.holder = paramPriceIconThread;
  }

  @Override
  public void update(Observable paramObservable, Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)((HashMap)paramObject).values().toArray()[0];
    // A null bitmap is ignored, and the view is changed only through runOnUiThread, never from the
    // notifying thread.
    if (localBitmap != null)
      this.holder.activity.runOnUiThread(new BackgroundDrawableSetter(this, localBitmap));
  }
}
