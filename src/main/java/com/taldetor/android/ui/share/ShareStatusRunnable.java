/*
 * Shows a toast built from a string resource plus the given message, using the context reached
 * through the SaveFileThread's activity. It is a Runnable, so a caller can post it to the UI
 * thread.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class ShareStatusRunnable implements Runnable
{
    final SaveFileThread saveThread;
    private final String message;
    
    ShareStatusRunnable(final SaveFileThread saveThread, final String message) {
        this.saveThread = saveThread;
        this.message = message;
    }
    
    @Override
    public void run() {
        // error message prefix resource followed by the reason
        ToastUtils.showToast(this.saveThread.activity.activity, String.valueOf(this.saveThread.activity.getString(2131231224)) + this.message);
    }
}
