/*
 * Opens the same DialogHelper error dialog as the other upload-post tasks, on the upload
 * activity's activity field with a new Handler.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UploadPostRetryTask implements Runnable
{
    final GalleryUploadPostToActivity activity;

    UploadPostRetryTask(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DialogHelper.showErrorDialog(activity.activity, new Handler());
    }
}
