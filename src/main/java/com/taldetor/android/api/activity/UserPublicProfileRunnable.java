/*
 * Runnable that calls loadProfile(true) when the activity has no profile yet and otherwise only
 * shows the profile section.
 */
package com.taldetor.android.api.activity;

class UserPublicProfileRunnable implements Runnable
{
	final ProfileRefreshClickListener task;
	
    UserPublicProfileRunnable(ProfileRefreshClickListener task)
    {
        this.task = task;
    }
    
    @Override
    public void run()
    {
        if (task.activity.profile == null)
        task.activity.loadProfile(true);
        else
        task.activity.showSection(UserPublicProfileActivity.SECTION_PROFILE);
    }
}
