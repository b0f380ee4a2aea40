/*
 * Submits the tapped suggestion as the login name. The row position indexes the activity's
 * suggestionsAdapter, and the item, cast to String, goes straight to submitLoginName.
 */
package com.taldetor.android.api.activity;

import android.view.View;
import android.widget.AdapterView;

class LoginNameItemClickListener implements AdapterView.OnItemClickListener
{
    final UserLoginNameEditActivity activity;
    
    LoginNameItemClickListener(UserLoginNameEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
    {
        String selectedName = (String)activity.suggestionsAdapter.getItem(position);
        activity.submitLoginName(selectedName);
    }
}
