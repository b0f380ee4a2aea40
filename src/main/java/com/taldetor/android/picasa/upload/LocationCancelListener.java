/*
 * Closes the location list when its dialog is cancelled and leaves the result untouched, so the
 * caller sees RESULT_CANCELED unless a result was set before.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;

class LocationCancelListener implements DialogInterface.OnCancelListener {
    final LocationListActivity activity;

    LocationCancelListener(LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
