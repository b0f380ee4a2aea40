/*
 * Click handler that cancels the callout on the main view and then logs the "main:callout_undo"
 * page view.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class UndoCalloutListener implements View.OnClickListener
{
    final MainActivity activity;

    UndoCalloutListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.cancelCallout();
        Analytics.getInstance(activity).trackPageView("main:callout_undo");
    }
}
