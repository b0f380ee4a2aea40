/*
 * Switches the public profile screen to gallery mode (profileMode 0). With no tab chosen yet it
 * falls back to the default tab, loads the gallery view's popular or recent photos for the current
 * page depending on that tab, then switches to the tab and shows gallery mode.
 */
package com.taldetor.android.api.activity;

import android.view.View;

import com.taldetor.android.gallery.activity.GalleryView;

class GalleryTabClickListener implements View.OnClickListener {
    final UserPublicProfileActivity activity;

GalleryTabClickListener(UserPublicProfileActivity profilemodeclicklistener) {
        this.activity = profilemodeclicklistener;
    }

    @Override
    public void onClick(View v) {
        activity.profileMode = 0;
        // For example, with currentTab unset and defaultTab equal to TAB_PROFILE, the recent
        // photos load.
        if (activity.currentTab.equals(UserPublicProfileActivity.TAB_UNSET)) {
            activity.currentTab = activity.defaultTab;
        }
        // A tab that is neither gallery nor profile loads nothing, but the switch below still
        // runs.
        if (activity.currentTab.equals(UserPublicProfileActivity.TAB_GALLERY)) {
            ((GalleryView) activity.contentContainer.getChildAt(UserPublicProfileActivity.GALLERY_CHILD_INDEX)).loadPopular(activity.galleryPage);
        } else if (activity.currentTab.equals(UserPublicProfileActivity.TAB_PROFILE)) {
            ((GalleryView) activity.contentContainer.getChildAt(UserPublicProfileActivity.GALLERY_CHILD_INDEX)).loadRecent(activity.galleryPage);
        }
        activity.switchTab(activity.currentTab);
        activity.showGalleryMode();
    }
}
