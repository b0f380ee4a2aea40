/*
 * Click handler that opens callout selection on the activity and then records a page view under
 * "main:callout_list".
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class CalloutListListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    CalloutListListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.startCalloutSelect();
        Analytics.getInstance(activity).trackPageView("main:callout_list");
    }
}
