/*
 * Dialog button handler that first cancels the dialog and then finishes the location list, so one
 * press closes both the dialog and the screen.
 */
package com.taldetor.android.picasa.upload;

import android.content.DialogInterface;

class LocationDialogClickListener implements DialogInterface.OnClickListener {
    final LocationListActivity activity;

    LocationDialogClickListener(LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
