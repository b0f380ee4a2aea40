/*
 * Runnable that writes a picture count into the profile screen's counter view. It uses the full
 * count when the profiled user's id equals the session user's id, and the public count for anyone
 * else.
 */
package com.taldetor.android.api.activity;

import android.widget.TextView;

import garteto.account.Session;
import garteto.model.User;

class ProfileCountRunnable implements Runnable
{
	final ProfileFetchThread activity;
    private final User stats;
    
    ProfileCountRunnable(ProfileFetchThread activity, User stats)
    {
        this.activity = activity;
        this.stats = stats;
    }
    
    @Override
    public void run()
    {
        int count = 0;
        if (activity.activity.profileUser.getId().equals(Session.getInstance().getCurrentUser().getId()))
            count = stats.getPicCount();
        else
            count = stats.getPublicPicCount();
        ((TextView)activity.activity.findViewById(2131428314)).setText(String.valueOf(count));
    }
}
