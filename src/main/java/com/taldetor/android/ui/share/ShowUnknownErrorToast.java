/*
 * Runnable that shows a single fixed toast by resource id with ToastUtils.showToast.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowUnknownErrorToast implements Runnable {
    final SaveExportActivity activity;
    
    ShowUnknownErrorToast(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void run()
    {
        ToastUtils.showToast(activity, 2131231164);
    }
}
