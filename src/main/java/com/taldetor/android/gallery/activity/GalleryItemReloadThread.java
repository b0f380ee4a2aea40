package com.taldetor.android.gallery.activity;

/**
 * Reloads the item after the edit screen returns, off the UI thread; the screen is updated through
 * the runnables that reloadGalleryItem posts.
 */
class GalleryItemReloadThread extends Thread
{
    final GalleryItemActivity activity;

    GalleryItemReloadThread(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.reloadGalleryItem();
    }
}
