/*
 * Runnable that calls the activity's updateButtons with true, the same call the start-loading
 * runnable makes.
 */
package com.taldetor.android.gallery.activity;

class PublicGalleryRetryLoadingRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryRetryLoadingRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.updateButtons(true);
  }
}
