/*
 * Runs submitCredentials on its own thread with the email and password fields of the login form,
 * so the HTTP login and the upload that follows stay off the UI thread.
 */
package com.taldetor.android.tumblr;

import android.widget.EditText;

import com.taldetor.android.R;

class TumblrLoginThread extends Thread 
{
    final TumblrLoginClickListener loginListener;
    
    TumblrLoginThread(TumblrLoginClickListener loginListener)
    {
        this.loginListener = loginListener;
    }
    
    public void run()
    {
        loginListener.activity.submitCredentials((EditText) loginListener.activity.findViewById(R.id.user_email), (EditText) loginListener.activity.findViewById(R.id.user_password));
    }
}
