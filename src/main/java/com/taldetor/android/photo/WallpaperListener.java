/*
 * Dialog button handler that sets the image as wallpaper whichever button index arrives, then
 * records a page view.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

import garteto.util.Analytics;

class WallpaperListener
    implements android.content.DialogInterface.OnClickListener
{

    final MainActivity activity;

    WallpaperListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.setAsWallpaper();
        Analytics.getInstance(activity).trackPageView("main:wallpaper");
    }
}
