/*
 * Click handler that only calls the activity's showPromoDialog method on each click.
 */
package com.taldetor.android.photo;

import android.view.View;

class ShowSettingsClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ShowSettingsClickListener(MainActivity activity)
    {
        this.activity=activity;
    }

    public void onClick(View v)
    {
        activity.showPromoDialog();
    }
}
