/*
 * Runs requestTemporaryToken, which makes network requests, off the UI thread;
 * onCredentialsMissing starts it.
 */
package com.taldetor.android.picasa;

class TemporaryTokenThread extends Thread
{

    TemporaryTokenThread(PicasaAuthAndAlbumsActivity picasaauthandalbumsactivity)
    {
        activity = picasaauthandalbumsactivity;
    }

    public void run()
    {
        activity.requestTemporaryToken();
    }

    final PicasaAuthAndAlbumsActivity activity;
}
