/*
 * Click handler that commits the clipart, exports the image and refreshes the view, then clears
 * the static clipart and collage flags.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class ClipartDoneClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClipartDoneClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.applyClipart();
        MainActivity.exportImage(activity, true);
        activity.updateViewState();
        // The flags are cleared after updateViewState, so that refresh still sees them set.
        MainActivity.clipartApplied = false;
        MainActivity.collageApplied = false;
        Analytics.getInstance(activity).trackEvent("main:clipart_done");
        // With comingFrom 3, backToGooAfterEdit runs after the export and the analytics event.
        if(activity.comingFrom == 3)
            activity.backToGooAfterEdit();
    }
}
