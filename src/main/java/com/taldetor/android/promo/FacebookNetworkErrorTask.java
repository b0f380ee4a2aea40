/*
 * Runnable that shows the network-error dialog on the send activity; shareOnFacebook posts it with
 * runOnUiThread when the device is offline.
 */
package com.taldetor.android.promo;

import android.os.Handler;

import garteto.util.DialogHelper;

class FacebookNetworkErrorTask implements Runnable {

        final PromoSendActivity activity;

        FacebookNetworkErrorTask(final PromoSendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            DialogHelper.showNetworkError(activity, new Handler());
        }
    }
