/*
 * Runnable that calls notifyDataSetChanged on the post-to activity's accountAdapter, so attached
 * views reload its rows.
 */
package com.taldetor.android.gallery.activity;

class UploadListRefreshRunnable implements Runnable {
    final GalleryUploadPostToActivity owner;

    UploadListRefreshRunnable(GalleryUploadPostToActivity galleryuploadposttoactivity) {
        owner = galleryuploadposttoactivity;
    }

    public void run() {
        owner.accountAdapter.notifyDataSetChanged();
    }
}
