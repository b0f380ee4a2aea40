/*
 * Click handler that applies the callout, shows the internal ad, refreshes the view state, clears
 * the static calloutApplied flag, and logs a page view.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class DoneCalloutListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    DoneCalloutListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.applyCallout();
        activity.showInternalAd(true);
        activity.updateViewState();
        MainActivity.calloutApplied = false;
        Analytics.getInstance(activity).trackPageView("main:callout_done");
        // Only when comingFrom is 3 does the activity go on to backToGooAfterEdit; for any other
        // value the handler ends here.
        if(activity.comingFrom == 3)
            activity.backToGooAfterEdit();
    }
}
