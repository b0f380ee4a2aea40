/*
 * Runnable that shows a string-resource toast on the send activity; onActivityResult posts it when
 * the Facebook share returns RESULT_OK.
 */
package com.taldetor.android.promo;

import garteto.util.ToastUtils;

class ShareMessageToast implements Runnable {
    final PromoSendActivity activity;

    ShareMessageToast(final PromoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(activity, activity.getString(2131231226));
    }
}
