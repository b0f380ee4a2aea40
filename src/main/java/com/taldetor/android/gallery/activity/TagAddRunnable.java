package com.taldetor.android.gallery.activity;

class TagAddRunnable implements Runnable {
	final GalleryItemTagActivity owner;
    private final  String tag;

    TagAddRunnable(GalleryItemTagActivity owner, String s) {
        this.owner = owner;
        this.tag = s;
    }

    /**
     * Always refreshes the item tag grid; a popular tag is also appended to popularTagList and that
     * list refreshed.
     */
    public void run() {
        owner.itemTagsHelper.notifyDataSetChanged();
        if (owner.isPopularTag(tag)) {
            owner.popularTagList.add(tag);
            owner.locationHelper.notifyDataSetChanged();
        }
    }
}
