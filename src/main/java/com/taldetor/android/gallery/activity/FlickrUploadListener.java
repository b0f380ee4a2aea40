/*
 * Tracks the Flickr auth result in the upload activity's flickrConnected flag, true on onSuccess
 * and false on onFailure.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.flickr.AuthCallback;

class FlickrUploadListener
    implements AuthCallback
{
    final GalleryUploadPostToActivity activity;

    FlickrUploadListener(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
        activity.flickrConnected = false;
    }

    @Override
    public void onSuccess()
    {
        activity.flickrConnected = true;
    }
}
