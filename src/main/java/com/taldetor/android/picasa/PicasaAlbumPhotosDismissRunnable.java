/*
 * Closes the album photos screen with result code 3 and an empty Intent, first dismissing the
 * progress dialog when it exists and is showing.
 */
package com.taldetor.android.picasa;

import android.content.Intent;

class PicasaAlbumPhotosDismissRunnable
    implements Runnable
{

    PicasaAlbumPhotosDismissRunnable(PicasaAlbumPhotosActivity picasaalbumphotosactivity)
    {
        activity = picasaalbumphotosactivity;
    }

    public void run()
    {
        if(activity.progressDialog != null)
            if(activity.progressDialog.isShowing())
                try
                {
                    // Any exception from dismiss is ignored so the result is still set and the
                    // activity still finishes.
                    activity.progressDialog.dismiss();
                }
                catch(Exception exception)
                {
                }
        Intent intent = new Intent();
        activity.setResult(3, intent);
        activity.finish();
    }

    final PicasaAlbumPhotosActivity activity;
}
