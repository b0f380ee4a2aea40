/*
 * Click listener that ends the public gallery screen; it holds nothing but the activity it closes.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryFinishClickListener
  implements View.OnClickListener
{
  final PublicGalleryActivity activity;

  PublicGalleryFinishClickListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // Closes the screen without setting a result.
    this.activity.finish();
  }
}
