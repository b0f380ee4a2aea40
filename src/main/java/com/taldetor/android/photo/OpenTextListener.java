/*
 * Click handler that starts text art selection on the activity; the clicked view is not used.
 */
package com.taldetor.android.photo;

import android.view.View;

class OpenTextListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    OpenTextListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.startTextArtSelect();
    }
}
