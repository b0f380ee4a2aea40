/*
 * Runnable that makes the profile activity's content view visible and switches to the content
 * section. It reaches the activity through the ProfileTabClickListener it holds.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class ProfileShowRunnable implements Runnable
{
    final ProfileTabClickListener profile;
    
    ProfileShowRunnable(ProfileTabClickListener profile)
    {
        this.profile = profile;
    }
    
    @Override
    public void run()
    {
        // It is set before showSection.
        profile.activity.contentView.setVisibility(View.VISIBLE);
        profile.activity.showSection(UserPublicProfileActivity.SECTION_CONTENT);
    }
}
