/*
 * Timer task that acts only when the activity's launchType is 1. It then records an impression and
 * starts AddTextDialogActivity for a result with request code 26; any other launchType does
 * nothing.
 */
package com.taldetor.android.photo;

import android.content.Intent;

import com.taldetor.android.photo.dialog.AddTextDialogActivity;

import garteto.util.Analytics;

import java.util.TimerTask;

class GeolocationTextTask extends TimerTask
{

    final DelayedTaskThread thread;

    GeolocationTextTask(DelayedTaskThread delayedtaskthread)
    {
        thread = delayedtaskthread;
    }

    public void run()
    {
        if(thread.activity.launchType == 1)
        {
            Analytics.getInstance(thread.activity).trackImpression("dialog_geolocation_text");
            Intent intent = new Intent(thread.activity, AddTextDialogActivity.class);
            thread.activity.startActivityForResult(intent, 26);
        }
    }
}
