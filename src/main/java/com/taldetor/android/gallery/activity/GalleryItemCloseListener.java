/*
 * Close handler for the item screen that opens the start screen through IntentHelper and then
 * finishes the item activity.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.social.IntentHelper;

class GalleryItemCloseListener
  implements View.OnClickListener
{
  final GalleryItemActivity activity;
  
  GalleryItemCloseListener(GalleryItemActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    IntentHelper.openStartActivity(activity, null);
    activity.finish();
  }
}
