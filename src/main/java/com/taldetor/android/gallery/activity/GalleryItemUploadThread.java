/*
 * Background thread that downloads the gallery item's file into the configured
 * downloads/local-item folder, saved as gallery_item_<id>.png. Results go to a
 * GalleryItemDownloadCallback that wraps this thread.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import garteto.util.NetworkUtils;

class GalleryItemUploadThread extends Thread {
    final GalleryItemEditActivity activity;
    
    GalleryItemUploadThread(GalleryItemEditActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        String localPath = activity.getString(R.string.settings_downloads_folder) + "/" + activity.getString(R.string.settings_localitem_folder);
        // For example, item id 42 gives gallery_item_42.png. galleryItem must be non-null here.
        String fname = "gallery_item_" + activity.galleryItem.getId() + ".png";
        NetworkUtils.downloadFile("http://photos.example/gallery/data/" + activity.galleryItem.getFileName(), true, false, localPath, fname, new GalleryItemDownloadCallback(this));
    }
}
