/*
 * Turns a tap on an album row into a call to returnAlbum with the name found at that row's
 * position in the activity's albumNames list.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener
    implements AdapterView.OnItemClickListener
{
    final GalleryChooseAlbumActivity activity;

    AlbumItemClickListener(GalleryChooseAlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        String albumName = "";
        try
        {
            // An out-of-range position or a non-String entry throws here and is caught.
            albumName = (String)activity.albumNames.get(position);
        }
        catch (Exception e)
        {
            // falls back to an empty album name
        }
        activity.returnAlbum(albumName);
    }
}
