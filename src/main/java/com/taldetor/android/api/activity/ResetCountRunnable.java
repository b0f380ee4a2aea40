/*
 * Runnable that sets the profile screen's counter view back to "0", reaching the activity through
 * the ProfileFetchThread it holds.
 */
package com.taldetor.android.api.activity;

import android.widget.TextView;

class ResetCountRunnable implements Runnable
{
	final ProfileFetchThread activity;
	
    ResetCountRunnable(ProfileFetchThread activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        ((TextView)activity.activity.findViewById(2131428314)).setText("0");
    }
}
