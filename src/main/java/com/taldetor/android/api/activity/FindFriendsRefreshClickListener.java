/*
 * Refresh button handler that passes the click straight to FindFriendsActivity.refresh and adds no
 * logic of its own.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class FindFriendsRefreshClickListener implements View.OnClickListener
{
    final FindFriendsActivity activity;
    
    FindFriendsRefreshClickListener(FindFriendsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.refresh();
    }
}
