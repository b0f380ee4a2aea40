/*
 * Finishes the clipart activity when a dialog it listens to is cancelled, without setting a result
 * code first.
 */
package com.taldetor.android.photo.clipart;

import android.content.DialogInterface;

class ClipartCancelListener implements DialogInterface.OnCancelListener {

    final SelectClipartActivity activity;

    ClipartCancelListener(final SelectClipartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        activity.finish();

    }

}
