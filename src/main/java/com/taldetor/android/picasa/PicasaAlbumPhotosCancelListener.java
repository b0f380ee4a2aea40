/*
 * Dialog cancel handler for the album photos screen: it logs that photo loading was cancelled and
 * finishes the activity, so cancelling the dialog also leaves the screen.
 */
package com.taldetor.android.picasa;

import android.content.DialogInterface;

import com.taldetor.android.AppLog;

class PicasaAlbumPhotosCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    PicasaAlbumPhotosCancelListener(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        AppLog.log("PicasaAlbumPhotosActivity - ", " Loading Photos canceled.");
        activity.finish();
    }

    final PicasaAlbumPhotosActivity activity;
}
