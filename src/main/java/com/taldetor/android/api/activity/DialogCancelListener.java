/*
 * Button handler for a dialog on the location screen that cancels that dialog and leaves the
 * screen open.
 */
package com.taldetor.android.api.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final UserLocationChangeActivity activity;

DialogCancelListener(UserLocationChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // cancel() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
