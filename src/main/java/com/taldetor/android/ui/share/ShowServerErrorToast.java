/*
 * Runnable that picks a toast from the "errorMessage" extra of a result intent: one text for
 * messages containing "limit reached", another for an invalid OAuth token, and none otherwise.
 */
package com.taldetor.android.ui.share;

import android.content.Intent;

import garteto.util.ToastUtils;

class ShowServerErrorToast implements Runnable
{
    final SaveExportActivity activity;
    private final Intent intent;

    ShowServerErrorToast(final SaveExportActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        String errorMessage = null;
        // A null intent, missing extras or no errorMessage shows nothing.
        if (this.intent != null && this.intent.getExtras() != null) {
            errorMessage = this.intent.getExtras().getString("errorMessage");
        }
        if (errorMessage != null) {
            // Matching is a case-sensitive substring search, tested in this order.
            if (errorMessage.contains("limit reached")) {
                ToastUtils.showMessage(this.activity, this.activity.getString(2131231227));
            } else if (errorMessage.contains("Invalid OAuth access token")) {
                ToastUtils.showToast(this.activity, 2131231168);
            }
        }
    }
}
