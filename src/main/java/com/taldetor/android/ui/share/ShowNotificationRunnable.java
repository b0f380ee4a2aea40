/*
 * Runnable that calls DialogHelper.show on the export activity with a Handler created on the
 * running thread, which must have a Looper.
 */
package com.taldetor.android.ui.share;

import android.os.Handler;

import garteto.util.DialogHelper;

class ShowNotificationRunnable implements Runnable {
    final SaveExportActivity activity;
    
    ShowNotificationRunnable(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        DialogHelper.show(activity, new Handler());
    }
}
