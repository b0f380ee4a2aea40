/*
 * Click handler that removes the text item from the main view; the clicked view is ignored.
 */
package com.taldetor.android.photo;

import android.view.View;

class ResetCalloutListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    ResetCalloutListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.removeTextItem();
    }
}
