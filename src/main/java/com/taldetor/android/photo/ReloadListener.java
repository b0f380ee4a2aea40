/*
 * Click handler that reapplies the activity's current tool and then reopens tool selection, in
 * that order.
 */
package com.taldetor.android.photo;

import android.view.View;

class ReloadListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    ReloadListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.applyTool(activity.currentTool);
        activity.startToolSelect();
    }
}
