/*
 * Runnable that shows a toast from a string resource id; onActivityResult posts it when the
 * Twitter activity returns RESULT_OK.
 */
package com.taldetor.android.promo;

import garteto.util.ToastUtils;

class TwitterErrorToast implements Runnable {
    final PromoSendActivity activity;

    TwitterErrorToast(final PromoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity, 2131231158);
    }
}
