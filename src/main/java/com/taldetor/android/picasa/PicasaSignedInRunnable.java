/*
 * Closes the sign-in screen with RESULT_OK when the method extra is neither "get" nor "post";
 * onSignedIn posts it to the UI thread.
 */
package com.taldetor.android.picasa;

import android.app.Activity;

class PicasaSignedInRunnable
    implements Runnable
{

    PicasaSignedInRunnable(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void run()
    {
        // Only signing in was asked: RESULT_OK, then close.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    final PicasaAuthAndAlbumsActivity activity;
}
