/*
 * Click handler that clears the shared static backgroundApplied flag, removes the background frame
 * from the main view and refreshes the view state.
 */
package com.taldetor.android.photo;

import android.view.View;

class ClearClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClearClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        MainActivity.backgroundApplied = false;
        activity.mainView.clearBackgroundFrame();
        activity.updateViewState();
    }
}
