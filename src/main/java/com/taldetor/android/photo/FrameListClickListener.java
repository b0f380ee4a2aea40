/*
 * Click handler that opens the frame picker through startFrameSelect and logs the frame list
 * event.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class FrameListClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    FrameListClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.startFrameSelect();
        Analytics.getInstance(activity).trackEvent("main:frame_list");
    }
}
