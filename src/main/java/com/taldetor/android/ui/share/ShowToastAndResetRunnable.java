package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class ShowToastAndResetRunnable implements Runnable {
    final SaveExportActivity activity;
    
    ShowToastAndResetRunnable(SaveExportActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows activity.thumbnail as the message text, then dismisses the progress dialog, in that
     * order.
     */
    public void run() {
        ToastUtils.showMessage(activity.activity, activity.thumbnail);
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
    }
}
