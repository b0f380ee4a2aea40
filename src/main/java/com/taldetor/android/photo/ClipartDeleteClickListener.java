/*
 * Click handler that removes the clipart item from the main view and logs the delete; unlike the
 * cancel handler, it does not refresh the view state.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class ClipartDeleteClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClipartDeleteClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.removeClipart();
        Analytics.getInstance(activity).trackEvent("main:clipart_delete");
    }
}
