/*
 * Runnable that shows a string-resource toast on the send activity; onActivityResult posts it when
 * a Facebook or Twitter share comes back cancelled.
 */
package com.taldetor.android.promo;

import garteto.util.ToastUtils;

class ShareErrorToast implements Runnable {
    final PromoSendActivity activity;

    ShareErrorToast(final PromoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity, activity.getString(2131231168));
    }
}
