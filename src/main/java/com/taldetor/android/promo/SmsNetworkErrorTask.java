/*
 * Runnable that shows the network-error dialog on the send activity; shareBySms posts it to the UI
 * thread when the device is offline.
 */
package com.taldetor.android.promo;

import android.os.Handler;

import garteto.util.DialogHelper;

class SmsNetworkErrorTask implements Runnable {
    final PromoSendActivity activity;

    SmsNetworkErrorTask(final PromoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.showNetworkError(activity, new Handler());
    }
}
