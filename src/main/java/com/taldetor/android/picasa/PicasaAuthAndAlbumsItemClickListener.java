/*
 * Opens the tapped album by passing the first and second fields of the adapter's Quad at that
 * position to openAlbum; the tap position indexes albumsAdapter.albums directly, so the list and
 * the adapter must keep the same order.
 */
package com.taldetor.android.picasa;

import android.view.View;
import android.widget.AdapterView;

import garteto.picasa.Quad;

class PicasaAuthAndAlbumsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    PicasaAuthAndAlbumsItemClickListener(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.openAlbum(((Quad)activity.albumsAdapter.albums.get(i)).getFirst(), ((Quad)activity.albumsAdapter.albums.get(i)).getSecond());
    }

    final PicasaAuthAndAlbumsActivity activity;
}
