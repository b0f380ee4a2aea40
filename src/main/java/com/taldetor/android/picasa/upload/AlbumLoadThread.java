/*
 * Runs the activity's album loading off the UI thread; an IOException only has its stack trace
 * printed, and then the thread ends.
 */
package com.taldetor.android.picasa.upload;

import java.io.IOException;

class AlbumLoadThread extends Thread {
    final PicasaUploadPhotoActivity activity;

    AlbumLoadThread(PicasaUploadPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try
        {
            activity.loadAlbums();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
