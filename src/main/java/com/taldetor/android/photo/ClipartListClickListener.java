/*
 * Click handler whose target depends on the static collageApplied flag. While the flag is set it
 * starts the collage picker through startPicsinPhotoFirst, otherwise the clipart picker through
 * startClipartSelect, and each choice logs its own analytics event.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class ClipartListClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClipartListClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(MainActivity.collageApplied)
        {
            activity.startPicsinPhotoFirst();
            Analytics.getInstance(activity).trackEvent("main:collage_choose");
        } else
        {
            activity.startClipartSelect();
            Analytics.getInstance(activity).trackEvent("main:clipart_list");
        }
    }
}
