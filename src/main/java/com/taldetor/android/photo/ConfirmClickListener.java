/*
 * Click handler that only forwards to the activity's cancelEffect method and changes no state of
 * its own.
 */
package com.taldetor.android.photo;

import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ConfirmClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.cancelEffect();
    }
}
