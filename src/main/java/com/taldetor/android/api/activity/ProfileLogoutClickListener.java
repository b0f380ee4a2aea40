/*
 * Carries out logout after confirmation: accounts without a Facebook account log out through the
 * session controller behind a progress dialog, while linked ones go to
 * FacebookLogoutLocallyActivity for a result with code 11.
 */
package com.taldetor.android.api.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.taldetor.android.facebook.activity.FacebookLogoutLocallyActivity;

import garteto.account.Session;
import garteto.util.UpdateDialogs;

class ProfileLogoutClickListener implements DialogInterface.OnClickListener {
    final LogoutConfirmClickListener dialog;

     ProfileLogoutClickListener(LogoutConfirmClickListener dialog) {
		this.dialog=dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the settings activity through the confirming listener's activity field.
        if (Session.getInstance().getCurrentUser().getFacebookAccount() == null) {
            UpdateDialogs.showDialogSafely(this.dialog.activity, this.dialog.activity.progressDialog);
            this.dialog.activity.sessionController.logout();
            return;
        }
        Intent logoutIntent = new Intent();
        logoutIntent.setClassName(this.dialog.activity.context, FacebookLogoutLocallyActivity.class.getName());
        this.dialog.activity.startActivityForResult(logoutIntent, 11);
    }
}
