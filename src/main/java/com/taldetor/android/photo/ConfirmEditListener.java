/*
 * Click handler that cancels the text art on the main view and then refreshes the activity's view
 * state.
 */
package com.taldetor.android.photo;

import android.view.View;

class ConfirmEditListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    ConfirmEditListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.cancelTextArt();
        activity.updateViewState();
    }
}
