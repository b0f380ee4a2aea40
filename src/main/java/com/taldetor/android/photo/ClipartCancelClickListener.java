/*
 * Click handler that cancels the pending clipart, refreshes the view and logs the cancel event.
 * When comingFrom is 3 it then reapplies the border from imagePath, after the event has been sent.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class ClipartCancelClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClipartCancelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.cancelClipart();
        activity.updateViewState();
        Analytics.getInstance(activity).trackEvent("main:clipart_cancel");
        if(activity.comingFrom == 3)
            activity.applyBorderPath(activity.imagePath);
    }
}
