/*
 * Logs out of Picasa: it clears the static credentials and loggedIn flag, removes all WebView
 * cookies, wipes the PicasaPref preferences and finishes the owner's activity.
 */
package com.taldetor.android.picasa;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

class PicasaLogoutClickListener
    implements android.content.DialogInterface.OnClickListener
{

    PicasaLogoutClickListener(LocationUpdate locationupdate)
    {
        owner = locationupdate;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        PicasaAuthAndAlbumsActivity.credentials = null;
        PicasaAuthAndAlbumsActivity.loggedIn = false;
        android.webkit.CookieManager.getInstance().removeAllCookie();
        SharedPreferences.Editor editor = owner.activity.getSharedPreferences("PicasaPref", 0).edit();
        // clear drops every key in PicasaPref, including the tokens PicasaAuthHelper reads, so the
        // next check reports missing credentials.
        editor.clear();
        editor.commit();
        owner.activity.finish();
    }

    final LocationUpdate owner;
}
