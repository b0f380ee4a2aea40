/*
 * Shows a toast by resource id, using the ImageDownloadThread's activity as the context.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.ToastUtils;

class ShowToastTask
    implements Runnable
{
    final ImageDownloadThread thread;

    ShowToastTask(ImageDownloadThread thread)
    {
        this.thread = thread;
    }

    @Override
    public void run()
    {
        ToastUtils.showToast(thread.activity, 2131230825);
    }
}
