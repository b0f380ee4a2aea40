/*
 * Runnable that has DialogHelper show its dialog over the accounts activity, passing a Handler
 * created on whatever thread calls run.
 */
package com.taldetor.android.facebook.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class AccountsHandlerRunnable implements Runnable {
    final FacebookAccountsActivity activity;
    
    AccountsHandlerRunnable(FacebookAccountsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        DialogHelper.showDialog(activity, new Handler());
    }
}
