/*
 * Ends the auth and albums screen with result code 1 and an empty Intent, so the caller can tell
 * this outcome from others by its code.
 */
package com.taldetor.android.picasa;

import android.content.Intent;

class PicasaAuthFinishRunnable
    implements Runnable
{

    PicasaAuthFinishRunnable(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void run()
    {
        android.content.Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }

    final PicasaAuthAndAlbumsActivity activity;
}
