package com.taldetor.android.api.activity;

/**
 * Reveals the content view and then switches to its section.
 */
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
        // 0 is View.VISIBLE. It is set before showSection.
        profile.activity.contentView.setVisibility(0);
        profile.activity.showSection(UserPublicProfileActivity.SECTION_CONTENT);
    }
}
