/*
 * Dialog cancel handler that finishes the owning SelectFrameActivity without setting a result, so
 * any result set earlier stays in place.
 */
package com.taldetor.android.photo.frame;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final SelectFrameActivity activity;

    FinishOnCancelListener(SelectFrameActivity selectFrameActivity) {
        this.activity = selectFrameActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
