package com.taldetor.android.gallery.activity;

class GalleryItemLoadThread2
  extends Thread
{
  final GalleryItemActivity activity;
  
  GalleryItemLoadThread2(GalleryItemActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    try
    {
      // Any failure in loadItem is only printed; the thread then ends.
      activity.loadGalleryItem();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
