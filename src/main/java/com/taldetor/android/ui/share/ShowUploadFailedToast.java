/*
 * Runnable that shows a fixed toast by resource id; SendSharedImageThread shows the same id's text
 * when an upload fails.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowUploadFailedToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowUploadFailedToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.showToast(activity, 2131231169);
    }
}
