/*
 * Runnable that calls loadTag with true, the same call as the reload runnable.
 */
package com.taldetor.android.gallery.activity;

class UserGalleryRetryRunnable
  implements Runnable
{
  final UserGalleryActivity activity;
  
  UserGalleryRetryRunnable(UserGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.loadTag(true);
  }
}
