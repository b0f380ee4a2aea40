/*
 * Click handler that applies the text art on the main view, shows the internal ad, refreshes the
 * view state, then clears the static textArtApplied flag.
 */
package com.taldetor.android.photo;

import android.view.View;

class ApplyEditListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    ApplyEditListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.mainView.applyTextArt();
        activity.showInternalAd(true);
        activity.updateViewState();
        MainActivity.textArtApplied = false;
    }
}
