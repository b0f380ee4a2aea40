/*
 * Background thread that resets the activity's paging state for sorting by stat_rates, then posts
 * RefreshViewsRunnable to the UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.util.FileCache;

class AlbumRatesLoadThread extends Thread
{
    final PublicGalleryRatesClickListener listener;

    AlbumRatesLoadThread(PublicGalleryRatesClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        FileCache.clean(listener.activity.getApplicationContext(), 10L);
        listener.activity.sortOrder = "stat_rates";
        listener.activity.offset = 0;
        // E.g. pageSize "20" and itemCount 20 give atEnd true; a non-numeric pageSize throws
        // NumberFormatException.
        listener.activity.atEnd = (listener.activity.itemCount >= Integer.parseInt(listener.activity.pageSize));
        listener.activity.busy = false;
        listener.activity.runOnUiThread(new RefreshViewsRunnable(this));
    }
}
