/*
 * Background thread that points the find-friends activity's own intent at
 * FacebookControllerActivity for a "getUserInfo" call. It starts that activity with request code
 * 11, so the result comes back to the find-friends activity.
 */
package com.taldetor.android.api.activity;

import android.content.Intent;

import com.taldetor.android.facebook.activity.FacebookControllerActivity;

import garteto.account.Session;

class FacebookUserInfoThread extends Thread
{    
    final FindFriendsFacebookClickListener task;
    
    FacebookUserInfoThread(FindFriendsFacebookClickListener task)
    {
        this.task = task;        
    }
    
    @Override
    public void run()
    {
        Intent i = task.activity.getIntent();
        i.setClass(task.activity.context, FacebookControllerActivity.class);
        // When the session user has no Facebook token, the literal "invalid" is sent instead, so
        // the extra is never null.
        i.putExtra("fbToken", Session.getInstance().getCurrentUser().getFacebookToken() == null ? "invalid" : Session.getInstance().getCurrentUser().getFacebookToken());
        i.putExtra("method", "getUserInfo");
        task.activity.startActivityForResult(i, 11);
    }
}
