/*
 * Dialog handler that releases the activity's resources and then rebuilds the main view, whichever
 * button was pressed, and finally logs the clean event.
 */
package com.taldetor.android.photo;

import android.content.DialogInterface;

import garteto.util.Analytics;

class CleanDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    CleanDialogClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        activity.releaseResources(); 
        activity.rebuildMainView();
        Analytics.getInstance(activity).trackEvent("main:clean");
    }
}
