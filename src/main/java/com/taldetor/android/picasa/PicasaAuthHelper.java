/*
 * Checks whether saved Picasa credentials exist in the PicasaPref shared preferences and reports
 * the outcome to a listener set beforehand.
 */
package com.taldetor.android.picasa;

import android.app.Activity;
import android.content.SharedPreferences;

public class PicasaAuthHelper
{

    public PicasaAuthHelper(Activity activity1)
    {
        activity = activity1;
    }

    public void checkCredentials()
    {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("PicasaPref", 0);
        String s = sharedpreferences.getString("credentialsToken", null);
        String s1 = sharedpreferences.getString("credentialsTokenSecret", null);
        // Both token and token secret must be present; if either one is missing, even with the
        // other stored, the listener gets onCredentialsMissing.
        if(s == null || s1 == null)
        {
            // With no listener set the check still runs but reports nothing, so setListener must
            // be called before checkCredentials.
            if(listener != null)
                listener.onCredentialsMissing();
        }
        else
        if(listener != null)
            listener.onCredentialsFound();
    }

    public void setListener(PicasaAuthListener picasaauthlistener)
    {
        listener = picasaauthlistener;
    }

    public static final String logTag;
    PicasaAuthListener listener;
    public Activity activity;

    static 
    {
        // Evaluates to the text PicasaAuthHelper followed by " - ".
        logTag = (new StringBuilder(String.valueOf(PicasaAuthHelper.class.getSimpleName()))).append(" - ").toString();
    }
}
