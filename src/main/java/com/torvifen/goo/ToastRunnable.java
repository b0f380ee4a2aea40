/*
 * Runnable that shows the restart-after-sign-in toast through ToastUtils, using the activity as
 * its context.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

class ToastRunnable implements Runnable {
    final GooActivity activity;

    ToastRunnable( GooActivity activity ) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.show(activity, R.string.op_restart_after_sign_in);
    }
}
