/*
 * Passes the text typed in the activity's name field to submitLoginName, trimmed at both ends;
 * this listener makes no other check.
 */
package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.EditText;

class LoginNameSearchClickListener implements View.OnClickListener
{
    final UserLoginNameEditActivity activity;
    
    LoginNameSearchClickListener(UserLoginNameEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        String sName = ((EditText)activity.findViewById(2131428377)).getText().toString().trim();
        activity.submitLoginName(sName);
    }
}
