/*
 * Runnable that shows a single toast by resource id through ToastUtils.showToast for the export
 * activity.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowFileExistsToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowFileExistsToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.showToast(activity, 2131231157);
    }
}
