/*
 * Dismisses the gallery view's progress dialog via UpdateDialogs on the view's host activity; the
 * counterpart of ShowProgressTask.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.UpdateDialogs;

class HideProgressTask implements Runnable
{
    final GalleryViewJsInterface jsInterface;

    HideProgressTask(GalleryViewJsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run()
    {
        UpdateDialogs.dismissDialogSafely(jsInterface.view.hostActivity, jsInterface.view.progressDialog);
    }
}
