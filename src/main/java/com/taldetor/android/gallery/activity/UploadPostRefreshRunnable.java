/*
 * Runnable that calls notifyDataSetChanged on the post-to activity's accountAdapter, so attached
 * views reload its rows.
 */
package com.taldetor.android.gallery.activity;

class UploadPostRefreshRunnable implements Runnable {
	final GalleryUploadPostToActivity owner;

    UploadPostRefreshRunnable(GalleryUploadPostToActivity galleryuploadposttoactivity) {
        owner = galleryuploadposttoactivity;
    }

    public void run() {
        owner.accountAdapter.notifyDataSetChanged();
    }
}
