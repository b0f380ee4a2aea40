/*
 * Click handler that switches the activity's viewFlipper to its child at index 1.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryFlipViewListener
  implements View.OnClickListener
{
  final PublicGalleryActivity activity;
  
  PublicGalleryFlipViewListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.viewFlipper.setDisplayedChild(1);
  }
}
