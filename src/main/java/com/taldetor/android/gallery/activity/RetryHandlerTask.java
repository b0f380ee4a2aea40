/*
 * Opens the same DialogHelper error dialog for the host activity; new Handler() needs a looper on
 * the running thread, so the UI thread suits it.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class RetryHandlerTask implements Runnable
{
    final GalleryViewJsInterface jsInterface;

    RetryHandlerTask(GalleryViewJsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run()
    {
        DialogHelper.showErrorDialog(jsInterface.view.hostActivity, new Handler());
    }
}
