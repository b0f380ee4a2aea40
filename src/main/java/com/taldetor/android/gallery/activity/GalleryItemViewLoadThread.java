/*
 * Background thread that runs the activity's loadGalleryItem off the UI thread. Any exception is
 * printed and the thread ends.
 */
package com.taldetor.android.gallery.activity;

class GalleryItemViewLoadThread
  extends Thread
{
  final GalleryItemActivity activity;
  
  GalleryItemViewLoadThread(GalleryItemActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    try
    {
      activity.loadGalleryItem();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
