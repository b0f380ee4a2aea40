/*
 * Shows DialogHelper's error dialog on the upload activity's activity field, with a Handler bound
 * to the thread that runs this task.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UploadPostCancelTask implements Runnable
{
    final GalleryUploadPostToActivity activity;

    UploadPostCancelTask(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DialogHelper.showErrorDialog(activity.activity, new Handler());
    }
}
