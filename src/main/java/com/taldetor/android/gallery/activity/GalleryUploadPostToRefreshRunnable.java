/*
 * Runnable that tells the activity's accountAdapter its data changed so the list redraws. Like any
 * adapter notification, it must run on the UI thread.
 */
package com.taldetor.android.gallery.activity;

class GalleryUploadPostToRefreshRunnable
  implements Runnable
{
  final GalleryUploadPostToActivity activity;
  
  GalleryUploadPostToRefreshRunnable(GalleryUploadPostToActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.accountAdapter.notifyDataSetChanged();
  }
}
