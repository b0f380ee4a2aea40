/*
 * Runnable that opens DialogHelper's error dialog for the upload activity's activity field,
 * passing a Handler created on the running thread.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class UploadPostNotifyTask implements Runnable
{
    final GalleryUploadPostToActivity activity;

    UploadPostNotifyTask(GalleryUploadPostToActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DialogHelper.showErrorDialog(activity.activity, new Handler());
    }
}
