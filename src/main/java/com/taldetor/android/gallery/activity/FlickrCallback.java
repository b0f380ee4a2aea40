/*
 * Turns the upload activity's postToFlickr flag on when Flickr authentication succeeds and off
 * when it fails.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.flickr.AuthCallback;

class FlickrCallback
  implements AuthCallback
{
  final GalleryUploadActivity activity;
  
  FlickrCallback(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailure()
  {
    activity.postToFlickr = false;
  }
  
  @Override
  public void onSuccess()
  {
    activity.postToFlickr = true;
  }
}
