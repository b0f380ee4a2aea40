/*
 * Runnable that calls refreshItem on the item activity, so the refresh can be posted to a thread
 * or handler.
 */
package com.taldetor.android.gallery.activity;

class ItemActivityRefreshTask implements Runnable
{
    final GalleryItemActivity activity;

    ItemActivityRefreshTask(GalleryItemActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.refreshItem();
    }
}
