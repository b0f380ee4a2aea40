/*
 * Click handler that hides the callout and refreshes the view. When comingFrom is 3 it also
 * reapplies the border from imagePath, then logs the cancel event.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class CalloutCancelClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    CalloutCancelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.hideCallout();
        activity.updateViewState();
        if(activity.comingFrom == 3)
            activity.applyBorderPath(activity.imagePath);
        Analytics.getInstance(activity).trackEvent("main:callout_cancel");
    }
}
