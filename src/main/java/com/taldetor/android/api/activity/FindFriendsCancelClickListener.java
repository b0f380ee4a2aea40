/*
 * Cancel button handler for FindFriendsActivity: it navigates home, then finishes the activity so
 * it does not stay in the back stack.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import garteto.navigation.NavigationUtils;

class FindFriendsCancelClickListener implements View.OnClickListener
{
    final FindFriendsActivity activity;
    
    FindFriendsCancelClickListener(FindFriendsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        NavigationUtils.goHome(activity, null);
        activity.finish();
    }
}
