/*
 * Runnable that toasts the message of an ErrorCodeException on the profile share thread's
 * activity. The exception is the one given when the runnable was built.
 */
package com.taldetor.android.gallery.activity;

import garteto.fault.ErrorCodeException;

class ShowErrorRunnable implements Runnable {
	final ProfileShareThread owner;
    private final ErrorCodeException error;

    ShowErrorRunnable(ProfileShareThread profileshareasyncthreadawhat, ErrorCodeException errorcodeexception) {
        owner = profileshareasyncthreadawhat;
        error = errorcodeexception;
    }

    public void run() {
        garteto.util.ToastUtils.show(owner.activity, error.getMessage());
    }
}
