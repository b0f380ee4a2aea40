package com.taldetor.android.gallery.activity;

class ItemTagSelectTask implements Runnable {
    final PublicGalleryObserver observer;
    private final String tag;
    
    ItemTagSelectTask(PublicGalleryObserver observer, String tag) {
	this.observer = observer;
	this.tag = tag;
    }
    
    /**
     * Stores the tag as the image path, then refreshes the thumbnail.
     */
    public void run() {
	observer.holder.activity.imagePath = tag;
	observer.holder.activity.showThumbnail();
    }
}
