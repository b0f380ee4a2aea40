/*
 * UI-thread task that appends the lower-cased galleryCategory to albums, takes the first album as
 * defaultCategory, rebuilds the list adapter at the given position, shows the list and dismisses
 * the progress dialog.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.util.UpdateDialogs;

class AlbumTagAddTask implements Runnable
{
    final GalleryChooseAlbumActivity activity;
    private final int position;

    AlbumTagAddTask(GalleryChooseAlbumActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run()
    {
        if (("kaleidoscope".equals(activity.galleryCategory.toLowerCase())) || ("goo".equals(activity.galleryCategory.toLowerCase())))
            activity.albums.add(activity.galleryCategory.toLowerCase());
        else
            activity.albums.add(activity.galleryCategory.toLowerCase());
        // Index 0 is read after the add, so defaultCategory becomes the new entry only when albums
        // was empty before.
        activity.defaultCategory = ((String)activity.albums.get(0));
        activity.albumList.setAdapter(null);
        activity.albumList.setAdapter(new GalleryChooseAlbumAdapter(activity));
        activity.albumList.setSelection(position);
        activity.albumList.setScrollBarStyle(2);
        activity.albumList.setVisibility(View.VISIBLE);
        UpdateDialogs.dismissDialogSafely(activity.activity, activity.progressDialog);
    }
}
