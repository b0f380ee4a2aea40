/*
 * Mirrors Dropbox link state into the upload activity's dropboxConnected flag: onLinked sets it
 * true and onUnlinked sets it false.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.dropbox.DropBoxStateListener;

class DropboxUploadListener
    implements DropBoxStateListener
{
    final GalleryUploadPostToActivity activity;

    DropboxUploadListener(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLinked()
    {
        activity.dropboxConnected = true;
    }

    @Override
    public void onUnlinked()
    {
        activity.dropboxConnected = false;
    }
}
