/*
 * Click handler that calls revertTool with the activity's currentTool as read at click time.
 */
package com.taldetor.android.photo;

import android.view.View;

class ToolSelectClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ToolSelectClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.revertTool(activity.currentTool);
    }
}
