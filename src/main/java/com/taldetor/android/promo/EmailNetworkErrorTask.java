/*
 * Runnable that shows the network-error dialog on the send activity; shareByEmail posts it to the
 * UI thread when the device is offline.
 */
package com.taldetor.android.promo;

import android.os.Handler;

import garteto.util.DialogHelper;

class EmailNetworkErrorTask implements Runnable {
    final PromoSendActivity activity;

    EmailNetworkErrorTask(final PromoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.showNetworkError(activity, new Handler());
    }
}
