/*
 * When the dialog is cancelled, returns to the popular or recent list according to the activity's
 * sortOrder. Any other value leaves the screen as it is.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class PublicGalleryCancelListener
  implements DialogInterface.OnCancelListener
{
  final PublicGalleryActivity activity;
  
  PublicGalleryCancelListener(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(DialogInterface dialog)
  {
    // == compares references, so a branch matches only when sortOrder holds the same literal
    // string instance.
    if (activity.sortOrder == "stat_rates")
    {
      activity.showPopular();
      return;
    }
    if (activity.sortOrder == "published_at")
    {
      activity.showRecent();
    }
  }
}
