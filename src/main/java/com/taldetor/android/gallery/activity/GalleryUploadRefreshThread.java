/*
 * Background thread that loads the user avatar, then the thumbnail, and dismisses the activity's
 * progress dialog only after both calls return.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.UpdateDialogs;

class GalleryUploadRefreshThread
  extends Thread
{
  final GalleryUploadActivity activity;
  
  GalleryUploadRefreshThread(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.loadUserAvatar();
    activity.loadThumbnail();
    UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
  }
}
