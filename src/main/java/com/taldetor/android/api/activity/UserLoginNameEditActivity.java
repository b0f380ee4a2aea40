/*
 * Sets up login-name selection: the search button, the cancel button and the suggestion list's
 * item clicks get listeners that hold this activity. LoginNameAdapter backs the suggestion list.
 * submitLoginName shows the wait dialog and asks UserLoginController to check the name, and
 * LoginNameCallback receives the answer.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.taldetor.android.R;

import java.util.ArrayList;
import java.util.Locale;

import garteto.account.UserLoginController;

/**
 * Replaces the generated "player_" login name with one the user chooses; a taken name brings a
 * list of free ones to tap.
 */
public class UserLoginNameEditActivity extends Activity
{
    Context context;
    UserLoginController loginController;
    LoginNameAdapter adapter;
    LoginNameAdapter suggestionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_user_login_name_edit);
        context = this;
        loginController = new UserLoginController(new LoginNameCallback(this));
        // The list starts empty and shows only what is added to this adapter later.
        adapter = new LoginNameAdapter(this, this, R.layout.si_ui_profile_user_login_name_edit_item, new ArrayList<String>());
        // The same adapter under a second name.
        suggestionsAdapter = adapter;
        ListView suggestions = (ListView) findViewById(R.id.si_user_loginname_edit_suggestions);
        suggestions.setAdapter(adapter);
        suggestions.setOnItemClickListener(new LoginNameItemClickListener(this));
        findViewById(R.id.si_user_loginname_edit_btn).setOnClickListener(new LoginNameSearchClickListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new LoginNameCancelClickListener(this));
    }

    void submitLoginName(String name)
    {
        showDialog(1012);
        // Root-locale lower-casing keeps the result the same on every device language: "Ann_B" is
        // checked as "ann_b". Dialog 1012 opens first, so it is up while the check runs.
        loginController.checkLogin(name.toLowerCase(Locale.ROOT));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = WaitDialog.create(this, id);
        return dialog != null ? dialog : super.onCreateDialog(id);
    }
}
