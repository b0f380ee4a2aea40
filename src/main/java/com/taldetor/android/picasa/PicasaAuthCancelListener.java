/*
 * Ends the sign-in screen when its cancelable loading dialog is cancelled, by running
 * PicasaAuthFinishRunnable directly on the calling thread.
 */
package com.taldetor.android.picasa;

import android.content.DialogInterface;

class PicasaAuthCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    PicasaAuthCancelListener(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // Cancelling the loading dialog ends the screen with result code 1.
        new PicasaAuthFinishRunnable(activity).run();
    }

    final PicasaAuthAndAlbumsActivity activity;
}
