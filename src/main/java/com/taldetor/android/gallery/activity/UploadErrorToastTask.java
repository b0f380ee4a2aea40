/*
 * Runnable that shows an ErrorCodeException's message as a toast over the PostUserInfoThread's
 * activity. No other handling is done.
 */
package com.taldetor.android.gallery.activity;

import garteto.fault.ErrorCodeException;
import garteto.util.ToastUtils;

class UploadErrorToastTask implements Runnable {
    final PostUserInfoThread thread;
    private final ErrorCodeException error;

    UploadErrorToastTask(PostUserInfoThread thread, ErrorCodeException error) {
        this.thread = thread;
        this.error = error;
    }

    public void run() {
        ToastUtils.showToast(thread.activity, error.getMessage());
    }
}
