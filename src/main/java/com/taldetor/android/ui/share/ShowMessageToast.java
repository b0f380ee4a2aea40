/*
 * Runnable that shows the given text, falling back to a default string resource for both null and
 * empty text.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowMessageToast implements Runnable {
    final SaveExportActivity activity;
    private final String text;
    
    ShowMessageToast(SaveExportActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        String message;
        // "".equals(text) cannot throw on null, so this check order is safe for a null text.
        message = ("".equals(text) || text == null) ? activity.getString(2131231167) : text;
        ToastUtils.showMessage(activity, message);
    }
}
