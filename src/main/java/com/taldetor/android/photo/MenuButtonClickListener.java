/*
 * Click handler that only opens the effect picker through the activity's startEffectSelect method.
 */
package com.taldetor.android.photo;

import android.view.View;

class MenuButtonClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    MenuButtonClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.startEffectSelect();
    }
}
