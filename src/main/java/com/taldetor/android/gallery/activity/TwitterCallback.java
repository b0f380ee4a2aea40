/*
 * Sets the upload activity's postToTwitter flag from Twitter authentication: true when
 * authenticated and false when not.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.twitter.TwitterAuthCallback;

class TwitterCallback
  implements TwitterAuthCallback
{
  final GalleryUploadActivity activity;
  
  TwitterCallback(GalleryUploadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAuthenticated()
  {
    activity.postToTwitter = true;
  }
  
  @Override
  public void onNotAuthenticated()
  {
    activity.postToTwitter = false;
  }
}
