/*
 * Runnable that calls the user gallery activity's loadTag with true.
 */
package com.taldetor.android.gallery.activity;

class UserGalleryReloadRunnable
  implements Runnable
{
  final UserGalleryActivity activity;
  
  UserGalleryReloadRunnable(UserGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.loadTag(true);
  }
}
