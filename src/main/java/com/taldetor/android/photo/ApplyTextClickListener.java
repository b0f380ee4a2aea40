/*
 * Click handler that unhides the overlay, exports the image with flag true and refreshes the view
 * state, and only then cancels the current effect on the main view.
 */
package com.taldetor.android.photo;

import android.view.View;

class ApplyTextClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ApplyTextClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.setHideOverlay(false);
        MainActivity.exportImage(activity, true);
        activity.updateViewState();
        activity.mainView.cancelEffect(activity.effectIndex);
    }
}
