/*
 * Tracks whether Picasa credentials exist in the upload activity's picasaConnected flag: true on
 * onCredentialsFound, false on onCredentialsMissing.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.picasa.PicasaAuthListener;

class PicasaUploadListener
    implements PicasaAuthListener
{
    final GalleryUploadPostToActivity activity;

    PicasaUploadListener(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCredentialsFound()
    {
        activity.picasaConnected = true;
    }

    @Override
    public void onCredentialsMissing()
    {
        activity.picasaConnected = false;
    }
}
