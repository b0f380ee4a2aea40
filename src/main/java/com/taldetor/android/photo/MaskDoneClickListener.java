/*
 * Click handler that commits the mask. It unhides the overlay, applies the background frame, logs
 * the frame name, exports the image and refreshes the view.
 */
package com.taldetor.android.photo;

import android.view.View;

import garteto.util.Analytics;

class MaskDoneClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    MaskDoneClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.setHideOverlay(false);
        activity.mainView.applyBackgroundFrame();
        Analytics.getInstance(activity).trackEvent("clicks", "mask:done + "+activity.mainView.frameName, "clicked", 1);
        MainActivity.exportImage(activity, true);
        activity.updateViewState();
        // backgroundApplied is cleared only after the refresh, so updateViewState still sees the
        // background as applied.
        MainActivity.backgroundApplied = false;
    }
}
