/*
 * Shows the album photos progress dialog only while the activity is not finishing, so no dialog is
 * opened on a screen being closed.
 */
package com.taldetor.android.picasa;

class PicasaAlbumPhotosShowDialogRunnable
    implements Runnable
{

    PicasaAlbumPhotosShowDialogRunnable(PicasaAlbumPhotosSelectCallback picasaalbumphotosselectcallback)
    {
        owner = picasaalbumphotosselectcallback;
    }

    public void run()
    {
        if(!owner.activity.isFinishing())
            owner.activity.progressDialog.show();
    }

    final PicasaAlbumPhotosSelectCallback owner;
}
