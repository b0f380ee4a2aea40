/*
 * Click handler that calls the activity's refresh.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryRefreshClickListener
  implements View.OnClickListener
{
  final PublicGalleryActivity activity;
  
  PublicGalleryRefreshClickListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.refresh();
  }
}
