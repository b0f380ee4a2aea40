/*
 * Keeps the upload activity's twitterConnected flag in step with Twitter auth: true on
 * onAuthenticated, false on onNotAuthenticated.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.twitter.TwitterAuthCallback;

class TwitterUploadListener
    implements TwitterAuthCallback
{
    final GalleryUploadPostToActivity activity;

    TwitterUploadListener(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAuthenticated()
    {
        activity.twitterConnected = true;
    }

    @Override
    public void onNotAuthenticated()
    {
        activity.twitterConnected = false;
    }
}
