/*
 * Runnable wrapper that calls showPhotos on the album photos activity on whatever thread runs it.
 */
package com.taldetor.android.picasa;

class PicasaAlbumPhotosLoadRunnable
    implements Runnable
{

    PicasaAlbumPhotosLoadRunnable(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void run()
    {
        activity.showPhotos();
    }

    final PicasaAlbumPhotosActivity activity;
}
