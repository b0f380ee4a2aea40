package com.taldetor.android.gallery.activity;

/**
 * Sends the tags that the tag screen returned, off the UI thread.
 */
class GalleryItemTagsThread extends Thread
{
    final GalleryItemActivity activity;
    private final String tags;

    GalleryItemTagsThread(GalleryItemActivity activity, String tags)
    {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void run()
    {
        activity.addTags(tags);
    }
}
