package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ShowToastAndResetRunnable implements Runnable {
    final SaveExportActivity activity;
    
    ShowToastAndResetRunnable(SaveExportActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets activity.thumbnail as the wallpaper, then dismisses the progress dialog, in that order.
     */
    public void run() {
        ToastUtils.showMessage(activity.activity, activity.thumbnail);
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
    }
}
