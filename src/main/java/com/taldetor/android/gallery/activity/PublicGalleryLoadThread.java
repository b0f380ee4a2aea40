/*
 * Thread that runs the activity's startMyNetworkLoad off the UI thread.
 */
package com.taldetor.android.gallery.activity;

class PublicGalleryLoadThread
  extends Thread
{
  final PublicGalleryActivity activity;
  
  PublicGalleryLoadThread(PublicGalleryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    activity.startMyNetworkLoad();
  }
}
