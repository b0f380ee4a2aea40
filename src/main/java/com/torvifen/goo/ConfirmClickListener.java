/*
 * Dialog click handler that has the activity render its preview, ignoring which button was
 * pressed.
 */
package com.torvifen.goo;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final GooActivity activity;

    ConfirmClickListener( GooActivity activity ) {
        this.activity = activity;
    }

    public void onClick( DialogInterface dialog, int which ) {
        activity.renderPreview();
    }
}
