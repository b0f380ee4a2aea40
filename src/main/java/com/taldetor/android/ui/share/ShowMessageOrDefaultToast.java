/*
 * Runnable that shows a given message, or a default string resource when the message is empty.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShowMessageOrDefaultToast implements Runnable {
    final SaveExportActivity activity;
    private final String text;
    
    ShowMessageOrDefaultToast(SaveExportActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        android.content.Context context = activity;
        String message = text;
        // Only an empty string triggers the fallback; a null text is passed on to showMessage as
        // null.
        if("".equals(message))
            message = activity.getString(2131231167);
        ToastUtils.showMessage(context, message);
    }
}
