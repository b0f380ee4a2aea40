/*
 * Runnable that reads a single string resource and shows it as a message through
 * ToastUtils.showMessage.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowSaveFailedToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowSaveFailedToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        ToastUtils.showMessage(activity, activity.getString(2131231165));
    }
}
