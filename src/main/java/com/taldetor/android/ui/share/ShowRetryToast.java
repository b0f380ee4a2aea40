/*
 * Runnable that shows one fixed message, read from the activity's resources, through
 * ToastUtils.showMessage.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowRetryToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowRetryToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        ToastUtils.showMessage(activity, activity.getString(2131231166));
    }
}
