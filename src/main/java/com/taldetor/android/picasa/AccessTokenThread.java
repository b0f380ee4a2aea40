/*
 * Calls finishSignIn(verifier) on the Picasa activity from its own thread, so it does not run on
 * the thread that calls start().
 */
package com.taldetor.android.picasa;

class AccessTokenThread extends Thread
{

    AccessTokenThread(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity, String verifier)
    {
        activity = picasaauthandalbumsactivity;
        this.verifier = verifier;
    }

    public void run()
    {
        activity.finishSignIn(verifier);
    }

    final PicasaAuthAndAlbumsActivity activity;
    private final String verifier;
}
