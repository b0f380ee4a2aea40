/*
 * Dismisses the progress dialog, swaps the adapter's albums for the given list, redraws the list
 * and sets the title by whether the list is empty. It touches views, so it must run on the UI
 * thread.
 */
package com.taldetor.android.picasa;

import android.widget.TextView;

import com.taldetor.android.photo.R;

import java.util.ArrayList;

import garteto.picasa.Quad;

class AlbumsShowRunnable
    implements Runnable
{

    AlbumsShowRunnable(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity, ArrayList<Quad> albums)
    {
        activity = picasaauthandalbumsactivity;
        this.albums = albums;
    }

    public void run()
    {
        activity.progressDialog.dismiss();
        // Clearing first makes the adapter hold exactly this list rather than old albums plus new
        // ones.
        activity.albumsAdapter.albums.clear();
        activity.albumsAdapter.albums.addAll(albums);
        activity.albumsAdapter.notifyDataSetChanged();
        ((TextView) activity.findViewById(R.id.picasa_albums_title)).setText(albums.isEmpty()
                ? activity.getString(R.string.picasa_no_albums) : activity.getString(R.string.picasa_albums));
    }

    final PicasaAuthAndAlbumsActivity activity;
    private final ArrayList<Quad> albums;
}
