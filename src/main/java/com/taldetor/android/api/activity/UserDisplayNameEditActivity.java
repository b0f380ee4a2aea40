/*
 * Fills a text field with the current user's name and gives the save and close buttons listeners
 * that hold this activity. The save runs through the UserLoginController reporting to
 * DisplayNameEditCallback. updateRequest and displayNameController refer to that one instance, and
 * dialog ids go to WaitDialog first.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.taldetor.android.R;

import garteto.account.Session;
import garteto.account.UserLoginController;

/**
 * Changes the display name of the current user.
 */
public class UserDisplayNameEditActivity extends Activity
{
    Context context;
    String initialName;
    UserLoginController updateRequest;
    UserLoginController displayNameController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_user_display_name_edit);
        context = this;
        initialName = Session.getInstance().getCurrentUser().getName();
        // A user with no name gets "", so the field is given a string rather than null.
        if (initialName == null)
        {
            initialName = "";
        }
        ((EditText) findViewById(R.id.si_user_displayname_new_displayname_input)).setText(initialName);
        updateRequest = new UserLoginController(new DisplayNameEditCallback(this));
        displayNameController = updateRequest;
        findViewById(R.id.si_user_displayname_btn).setOnClickListener(new DisplayNameSaveClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new DisplayNameCloseClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = WaitDialog.create(this, id);
        // The platform default handles any id WaitDialog gives no dialog for.
        return dialog != null ? dialog : super.onCreateDialog(id);
    }
}
