/*
 * Run on the UI thread for PhotosTabClickListener: it shows the loading view, then asks the
 * profile activity to load the gallery tab.
 */
package com.taldetor.android.api.activity;

import android.view.View;

class ShowGalleryRunnable implements Runnable {
    final PhotosTabClickListener owner;

ShowGalleryRunnable(PhotosTabClickListener photostabclicklistener) {
        this.owner = photostabclicklistener;
    }

    @Override
    public void run() {
        owner.activity.loadingView.setVisibility(View.VISIBLE);
        owner.activity.loadTab(UserPublicProfileActivity.TAB_GALLERY);
    }
}
