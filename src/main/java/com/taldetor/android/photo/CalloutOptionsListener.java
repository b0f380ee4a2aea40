/*
 * Click handler that undoes the last stroke on the main view, whichever view was clicked.
 */
package com.taldetor.android.photo;

import android.view.View;

class CalloutOptionsListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    CalloutOptionsListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.undoStroke();
    }
}
