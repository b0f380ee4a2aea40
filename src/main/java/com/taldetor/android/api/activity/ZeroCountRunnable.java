/*
 * Runnable that writes "0" into the profile screen's counter view, reaching the activity through
 * the ProfileFetchThread it holds.
 */
package com.taldetor.android.api.activity;

import android.widget.TextView;

class ZeroCountRunnable implements Runnable
{
	final ProfileFetchThread activity;
    
	ZeroCountRunnable(ProfileFetchThread activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        ((TextView)activity.activity.findViewById(2131428314)).setText("0");            
    }
}
