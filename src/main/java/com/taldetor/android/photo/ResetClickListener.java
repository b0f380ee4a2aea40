/*
 * Click handler that unhides the overlay, exports the image with flag false and refreshes the
 * view. It then applies the current tool again and clears the static effectApplied flag.
 */
package com.taldetor.android.photo;

import android.view.View;

class ResetClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ResetClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.setHideOverlay(false);
        MainActivity.exportImage(activity, false);
        activity.updateViewState();
        activity.applyTool(activity.currentTool);
        MainActivity.effectApplied = false;
    }
}
