/*
 * Checks the registration form and, when every field passes, sends it as a profile update through
 * a new UserController. Fields are read from the activity's views and trimmed. They are checked in
 * the order password, username, first name, last name, email, and the first failure returns
 * without a request.
 */
package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import garteto.account.Session;
import garteto.account.UserController;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

class RegistrationSubmitClickListener implements View.OnClickListener
{
    final RegistrationActivity activity;
    
    RegistrationSubmitClickListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // With no network only a long toast is shown, where the login form shows a dialog.
        if (!NetworkUtils.isConnected(activity.context))
        {
            ToastUtils.showLong(activity.context, 2131230829);
            return;
        }
        String uname = ((TextView)activity.findViewById(2131428351)).getText().toString().trim();
        CharSequence password = ((TextView)activity.findViewById(2131428350)).getText().toString().trim();
        CharSequence fname = ((TextView)activity.findViewById(2131428353)).getText().toString().trim();
        CharSequence lname = ((TextView)activity.findViewById(2131428353)).getText().toString().trim();
        // Only the email is lowercased here; the username is lowercased when it is sent.
        CharSequence email = ((TextView)activity.findViewById(2131428352)).getText().toString().toLowerCase(Locale.ROOT).trim();
        if (password == null || password.toString().trim().equals(""))
        {
            ToastUtils.show(activity.context, 2131231110);
            return;
        }
        // A false result from validateUsername stops the submission without a toast from this
        // listener.
        if (!activity.validateUsername(uname))
            return;
        if (fname == null || fname.toString().trim().contains(" "))
        {
            ToastUtils.show(activity.context, 2131231111);
            return;
        }
        if (lname == null || lname.toString().trim().contains(" "))
        {
            ToastUtils.show(activity.context, 2131231112);
            return;
        }
        if (email == null || email.toString().trim().contains(" ") || email.toString().contains("@") == false || email.toString().contains(".") == false)
        {
            ToastUtils.show(activity.context, 2131231113);
            return;
        }
        activity.progressDialog.setMessage(activity.getString(2131231105));
        UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
        // The activity's location is put on the session user before the request goes out.
        Session.getInstance().getCurrentUser().setLocation(activity.location);
        // The new controller is stored on the activity first, because RegistrationRequestCallback
        // reads its status through activity.registrationController.
        activity.registrationController = new UserController(new RegistrationRequestCallback(activity));
        activity.registrationController.updateProfile(fname.toString(), lname.toString(), email.toString(), password.toString(), uname.toLowerCase(Locale.ROOT));
    }
}
