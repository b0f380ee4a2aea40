/*
 * Runnable that calls notifyDataSetChanged on the post-to activity's accountAdapter, so attached
 * views reload its rows.
 */
package com.taldetor.android.gallery.activity;

class UploadItemRefreshRunnable implements Runnable {
	final GalleryUploadPostToActivity owner;

    UploadItemRefreshRunnable(GalleryUploadPostToActivity galleryuploadposttoactivity) {
        owner = galleryuploadposttoactivity;
    }

    public void run() {
        owner.accountAdapter.notifyDataSetChanged();
    }
}
