/*
 * Shows DialogHelper's error dialog for the upload activity; the new Handler binds to the looper
 * of the thread running this task.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UploadPostSyncTask implements Runnable
{
    final GalleryUploadPostToActivity activity;

    UploadPostSyncTask(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DialogHelper.showErrorDialog(activity.activity, new Handler());
    }
}
