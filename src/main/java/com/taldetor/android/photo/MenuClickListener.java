/*
 * Click handler that only calls the activity's cancelTool method on each click.
 */
package com.taldetor.android.photo;

import android.view.View;

class MenuClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    MenuClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.cancelTool();
    }
}
