/*
 * Runnable that shows one toast by string resource id; ShowServerErrorToast shows the same id for
 * token errors.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowOAuthErrorToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowOAuthErrorToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        ToastUtils.showToast(activity, 2131231168);
    }
}
