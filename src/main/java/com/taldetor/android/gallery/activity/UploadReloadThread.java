/*
 * Thread that calls showPopular on the activity held by the reload click listener.
 */
package com.taldetor.android.gallery.activity;

class UploadReloadThread
  extends Thread
{
  final PublicGalleryReloadClickListener reloader;
  
  UploadReloadThread(PublicGalleryReloadClickListener listener)
  {
    reloader = listener;
  }
  
  @Override
  public void run()
  {
    reloader.activity.showPopular();
  }
}
