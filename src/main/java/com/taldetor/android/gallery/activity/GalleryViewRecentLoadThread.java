/*
 * Background thread that resets the GalleryView's listing state: visible range 0, statRatesKey
 * created_at, title from selectedCategory. It then cleans the file cache and posts
 * GalleryViewReloadTask to the UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.account.Session;
import garteto.util.FileCache;

class GalleryViewRecentLoadThread extends Thread
{
    final GalleryView view;

    GalleryViewRecentLoadThread(GalleryView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.firstVisible = 0;
        view.lastVisible = 0;
        String page = null;
        // another user's gallery is shown
        if ((view.user != null) && (!Session.getInstance().getCurrentUser().getId().equals(view.user.getId())))
            page = "1";
        // defaultPage stays null for the user's own gallery or when no user is set.
        view.defaultPage = page;
        view.isRefreshing = false;
        view.statRatesKey = "created_at";
        view.galleryTitle = view.selectedCategory;
        FileCache.clean(view.getContext(), 10L);
        view.hostActivity.runOnUiThread(new GalleryViewReloadTask(this));
    }
}
