/*
 * Runnable that calls the public gallery activity's updateButtons with true.
 */
package com.taldetor.android.gallery.activity;

class PublicGalleryStartLoadingRunnable
  implements Runnable
{
  final PublicGalleryActivity activity;
  
  PublicGalleryStartLoadingRunnable(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.updateButtons(true);
  }
}
