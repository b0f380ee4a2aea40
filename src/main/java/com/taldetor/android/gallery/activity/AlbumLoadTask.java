/*
 * Runnable that hands a prepared album list to the activity's populateAlbums, catching and
 * printing any exception so a failure does not escape run.
 */
package com.taldetor.android.gallery.activity;

import java.util.ArrayList;

class AlbumLoadTask implements Runnable
{
    final GalleryChooseAlbumActivity activity;
    private final ArrayList albums;

    AlbumLoadTask(GalleryChooseAlbumActivity activity, ArrayList albums)
    {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public void run()
    {
        try
        {
            activity.populateAlbums(albums);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
