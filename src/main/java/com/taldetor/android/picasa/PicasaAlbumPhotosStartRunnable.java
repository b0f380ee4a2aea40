/*
 * Runnable wrapper that calls loadPhotos on the album photos activity on whatever thread runs it.
 */
package com.taldetor.android.picasa;

class PicasaAlbumPhotosStartRunnable
    implements Runnable
{

    PicasaAlbumPhotosStartRunnable(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void run()
    {
        activity.loadPhotos();
    }

    final PicasaAlbumPhotosActivity activity;
}
