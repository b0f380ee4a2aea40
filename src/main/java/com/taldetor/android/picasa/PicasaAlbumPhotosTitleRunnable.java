/*
 * Sets the album screen's title, then dismisses the progress dialog when it exists and is showing;
 * it touches views, so it must run on the UI thread.
 */
package com.taldetor.android.picasa;

import android.widget.TextView;

import garteto.picasa.PhotoFeed;

class PicasaAlbumPhotosTitleRunnable
    implements Runnable
{

    PicasaAlbumPhotosTitleRunnable(PicasaAlbumPhotosActivity picasaalbumphotosactivity, PhotoFeed photofeed)
    {
        activity = picasaalbumphotosactivity;
        info = photofeed;
    }

    public void run()
    {
        TextView textview = activity.titleView;
        String s;
        // A non-empty albumTitle wins; an empty one falls back to the feed's title value, so
        // albumTitle "" with feed title Holiday shows Holiday.
        if(!"".equals(activity.albumTitle))
            s = activity.albumTitle;
        else
            s = info.title.value;
        textview.setText(s);
        if(activity.progressDialog != null)
            if(activity.progressDialog.isShowing())
                try
                {
                    activity.progressDialog.dismiss();
                }
                catch(Exception exception)
                {
                    // A failing dismiss ends the method quietly; the title has already been set by
                    // then.
                    return;
                }
    }

    final PicasaAlbumPhotosActivity activity;
    private final PhotoFeed info;
}
