/*
 * Asks for confirmation before logging out of profile settings; the yes button hands off to
 * ProfileLogoutClickListener and the no button to ProfileDialogCancelListener, each given this
 * listener to reach the activity.
 */
package com.taldetor.android.api.activity;

import android.app.AlertDialog;
import android.view.View;

import com.taldetor.android.R;

class LogoutConfirmClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

     LogoutConfirmClickListener(ProfileSettingsActivity profileSettingsActivity) {
		this.activity=profileSettingsActivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Cancelable, so the back key dismisses the dialog with no logout.
        builder.setMessage(R.string.users_api_profile_logout_confirm_msg).setCancelable(true).setPositiveButton(R.string.users_api_yes, new ProfileLogoutClickListener(this)).setNegativeButton(R.string.users_api_no, new ProfileDialogCancelListener(this));
        builder.create().show();
    }
}
