/*
 * Runnable that calls the edit activity's updateTagsView, so the refresh can be posted to run
 * later.
 */
package com.taldetor.android.gallery.activity;

class RefreshRunnable implements Runnable {
	final GalleryItemEditActivity owner;

    RefreshRunnable(GalleryItemEditActivity galleryitemeditactivity2) {
        owner = galleryitemeditactivity2;
    }

    public void run() {
        owner.updateTagsView();
    }
}
