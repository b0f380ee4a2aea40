/*
 * Runnable that stores the given string as the edit activity's imagePath and then calls
 * showThumbnail. The path is assigned before the thumbnail call.
 */
package com.taldetor.android.gallery.activity;

class ItemTagSelectTask implements Runnable {
    final GalleryItemDownloadCallback observer;
    private final String tag;
    
    ItemTagSelectTask(GalleryItemDownloadCallback observer, String tag) {
	this.observer = observer;
	this.tag = tag;
    }
    
    public void run() {
	observer.thread.activity.imagePath = tag;
	observer.thread.activity.showThumbnail();
    }
}
