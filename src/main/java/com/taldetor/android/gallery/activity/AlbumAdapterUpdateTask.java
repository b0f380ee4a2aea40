/*
 * Rebuilds the activity's album list with a fresh GalleryChooseAlbumAdapter, makes it visible and
 * selects the named album; it touches views, so it must run on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class AlbumAdapterUpdateTask implements Runnable
{
    final GalleryChooseAlbumActivity activity;
    private final String albumName;

    AlbumAdapterUpdateTask(GalleryChooseAlbumActivity activity, String albumName)
    {
        this.activity = activity;
        this.albumName = albumName;
    }

    @Override
    public void run()
    {
        activity.albumList.setAdapter(null);
        activity.albumList.setVisibility(View.VISIBLE);
        activity.albumList.setAdapter(new GalleryChooseAlbumAdapter(activity));
        // If albumName is not in albumNames, indexOf gives -1.
        activity.albumList.setSelection(activity.albumNames.indexOf(albumName));
        activity.albumList.setScrollBarStyle(2);
    }
}
