/*
 * Runnable that resolves one string resource on the activity and displays it through
 * ToastUtils.showMessage.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowNetworkErrorToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowNetworkErrorToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        ToastUtils.showMessage(activity, activity.getString(2131231171));
    }
}
