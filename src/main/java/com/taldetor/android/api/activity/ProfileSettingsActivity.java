package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldetor.android.R;
import com.taldetor.android.facebook.activity.FacebookControllerActivity;

import garteto.account.Session;
import garteto.account.UserDetailLoader;
import garteto.account.UserFollowingsTask;
import garteto.account.UserLoginController;
import garteto.model2.User;
import garteto.util.UpdateDialogs;

/**
 * The account settings: display name, avatar, e-mail, password and location each open their own
 * screen; name, e-mail and avatar can be taken from the linked Facebook account; log out.
 */
public class ProfileSettingsActivity extends Activity
{
    Context context;
    ProgressDialog progressDialog;
    UserFollowingsTask sessionController;
    UserFollowingsTask logoutController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_profile_settings);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_please_wait));
        sessionController = new UserFollowingsTask(new ProfileSettingsLogoutCallback(this));
        logoutController = sessionController;
        findViewById(R.id.si_profile_name_edit_btn).setOnClickListener(new DisplayNameEditClickListener(this));
        findViewById(R.id.si_profile_avatar_edit).setOnClickListener(new AvatarUploadClickListener(this));
        findViewById(R.id.si_profile_email_edit_btn).setOnClickListener(new EmailEditClickListener(this));
        findViewById(R.id.si_profile_pwd_edit_btn).setOnClickListener(new OpenPasswordChangeClickListener(this));
        findViewById(R.id.si_profile_location_edit_btn).setOnClickListener(new LocationChangeClickListener(this));
        findViewById(R.id.si_profile_name_import_btn).setOnClickListener(new ProfileAction12ClickListener(this));
        findViewById(R.id.si_profile_email_import_btn).setOnClickListener(new ProfileAction13ClickListener(this));
        findViewById(R.id.si_profile_avatar_import).setOnClickListener(new ProfileAction14ClickListener(this));
        findViewById(R.id.si_profile_logout).setOnClickListener(new LogoutConfirmClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new ProfileSettingsCloseClickListener(this));
        refreshSettings();
    }

    /** Shows the current user's name, login, location and avatar. */
    void refreshSettings()
    {
        runOnUiThread(new ProfileHeaderUpdater(this, Session.getInstance().getCurrentUser()));
    }

    /** Asks the server for the user again, then shows it. */
    void refreshProfile()
    {
        UpdateDialogs.showDialogSafely(context, progressDialog);
        new UserDetailLoader(new ProfileSettingsCallback(this)).reload();
    }

    /**
     * 12 and 13 take the name or the e-mail of the Facebook account (read through the Facebook
     * screen, which signs in when needed), 14 the linked account's Facebook picture as the avatar.
     */
    void performAction(int action)
    {
        User user = Session.getInstance().getCurrentUser();
        UpdateDialogs.showDialogSafely(context, progressDialog);
        if (action == 14)
        {
            startActivityForResult(new Intent(this, GetFacebookProfilePicture.class), action);
            return;
        }
        Intent facebook = new Intent(this, FacebookControllerActivity.class);
        facebook.putExtra("fbAppId", getString(R.string.facebook_app_id));
        facebook.putExtra("fbToken", user.getFacebookToken() == null ? "invalid" : user.getFacebookToken());
        facebook.putExtra("method", "getUserInfo");
        startActivityForResult(facebook, action);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 15..19 are the edit screens; 11 the Facebook logout, after which the session logs out;
        // 12 and 13 the Facebook account read for the name and e-mail imports, 14 the picture import.
        if ((requestCode == 12 || requestCode == 13) && resultCode == -1 && data != null)
        {
            UserLoginController account = new UserLoginController(new ProfileSettingsCallback(this));
            if (requestCode == 12)
            {
                account.updateName(data.getStringExtra("userName"));
            }
            else
            {
                account.signInByName(data.getStringExtra("userEmail"));
            }
        }
        else if (requestCode >= 12 && requestCode <= 14)
        {
            UpdateDialogs.dismissDialogSafely(context, progressDialog);
            refreshSettings();
        }
        else if (requestCode == 11 && resultCode == -1)
        {
            UpdateDialogs.showDialogSafely(context, progressDialog);
            sessionController.logout();
        }
        else if (requestCode >= 15 && requestCode <= 19)
        {
            refreshSettings();
        }
    }
}
