/*
 * Dialog click handler that, whichever button fires it, asks the activity to prompt for quality
 * and then load the image.
 */
package com.torvifen.goo;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final GooActivity activity;

    RetryClickListener( GooActivity activity ) {
        this.activity = activity;
    }

    public void onClick( DialogInterface dialog, int which ) {
        activity.askQualityThenLoad();
    }
}
