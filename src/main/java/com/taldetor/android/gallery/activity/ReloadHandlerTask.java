/*
 * Shows DialogHelper's error dialog on the gallery view's host activity, with a new Handler bound
 * to the looper of the calling thread.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class ReloadHandlerTask implements Runnable
{
    final GalleryViewJsInterface jsInterface;

    ReloadHandlerTask(GalleryViewJsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run()
    {
        DialogHelper.showErrorDialog(jsInterface.view.hostActivity, new Handler());
    }
}
