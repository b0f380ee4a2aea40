/*
 * Cancels the dialog whose button was pressed, whichever button it was, which also runs any cancel
 * listener set on that dialog.
 */
package com.taldetor.android.photo.collage;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CollageFreeCropActivity activity;
    
    CancelDialogListener(CollageFreeCropActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
