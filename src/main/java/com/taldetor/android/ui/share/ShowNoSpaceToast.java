/*
 * Runnable that displays a single toast by resource id with ToastUtils.showToast.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowNoSpaceToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowNoSpaceToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.showToast(activity, 2131231156);
    }
}
