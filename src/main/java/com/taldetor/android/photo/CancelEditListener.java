/*
 * Click handler that discards the main view's strokes, clears the static stickerApplied flag, and
 * refreshes the view state after the flag is cleared.
 */
package com.taldetor.android.photo;

import android.view.View;

class CancelEditListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    CancelEditListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.resetStrokes();
        MainActivity.stickerApplied = false;
        activity.updateViewState();
    }
}
