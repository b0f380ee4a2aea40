/*
 * Sets a downloaded bitmap as the background of one view in the activity that is reached through
 * the observer's PriceIconThread holder.
 */
package com.taldetor.android.photo.shop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class BackgroundDrawableSetter
  implements Runnable
{
  private final Bitmap bitmap;
  final BitmapUiObserver parent;

  BackgroundDrawableSetter(BitmapUiObserver paramBitmapUiObserver, Bitmap paramBitmap)
  {
    this.parent = paramBitmapUiObserver;
    this.bitmap = paramBitmap;
  }

  /**
   * This must run on the UI thread, which BitmapUiObserver ensures by posting it with
   * runOnUiThread, and the view is looked up again on every run.
   */
  @Override
  public void run()
  {
    ((ImageView)this.parent.holder.activity.findViewById(2131428069)).setBackgroundDrawable(new BitmapDrawable(this.bitmap));
  }
}
