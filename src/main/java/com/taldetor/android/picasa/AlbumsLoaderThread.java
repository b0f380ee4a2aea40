/*
 * Runs the activity's loadAlbums on its own thread, away from the thread that calls start().
 */
package com.taldetor.android.picasa;

class AlbumsLoaderThread extends Thread
{

    AlbumsLoaderThread(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void run()
    {
        activity.loadAlbums();
    }

    final PicasaAuthAndAlbumsActivity activity;
}
