/*
 * Dismisses the logout confirmation dialog on its negative button without logging out.
 */
package com.taldetor.android.api.activity;

import android.content.DialogInterface;

class ProfileDialogCancelListener implements DialogInterface.OnClickListener {
    final LogoutConfirmClickListener dialog;

     ProfileDialogCancelListener(LogoutConfirmClickListener dialog) {
		this.dialog=dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancels the dialog passed in, not the field of the same name.
        dialog.cancel();
    }
}
