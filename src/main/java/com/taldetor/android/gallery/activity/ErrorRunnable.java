/*
 * Runnable that shows the message of an ErrorCodeException as a toast on the UserCheckThread's
 * activity. The exception is fixed when the runnable is built.
 */
package com.taldetor.android.gallery.activity;

import garteto.fault.ErrorCodeException;

class ErrorRunnable implements Runnable {
    final UserCheckThread owner;
    private final ErrorCodeException error;

    ErrorRunnable(UserCheckThread usercheckthread, ErrorCodeException errorcodeexception) {
        owner = usercheckthread;
        error = errorcodeexception;
    }

    public void run() {
        garteto.util.ToastUtils.show(owner.activity, error.getMessage());
    }
}
