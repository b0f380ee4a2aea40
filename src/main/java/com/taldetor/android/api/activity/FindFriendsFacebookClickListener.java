/*
 * Facebook button handler for FindFriendsActivity.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.util.UpdateDialogs;

class FindFriendsFacebookClickListener implements View.OnClickListener
{
    final FindFriendsActivity activity;
    
    FindFriendsFacebookClickListener(FindFriendsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        // The progress dialog is shown first, then the launch of the Facebook activity is handed
        // to a FacebookUserInfoThread.
        UpdateDialogs.showDialogSafely(activity.context, activity.progressDialog);
        new FacebookUserInfoThread(this).start();
    }   
}
