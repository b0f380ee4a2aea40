/*
 * Shows the gallery view's progress dialog through UpdateDialogs.showDialogSafely on the host
 * activity; HideProgressTask dismisses the same dialog.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.UpdateDialogs;

class ShowProgressTask implements Runnable
{
    final GalleryViewJsInterface jsInterface;

    ShowProgressTask(GalleryViewJsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run()
    {
        UpdateDialogs.showDialogSafely(jsInterface.view.hostActivity, jsInterface.view.progressDialog);
    }
}
