/*
 * Click handler that removes the frame, refreshes the view state and sets the shared
 * MainView.touchMode to 2 before logging the cancel.
 */
package com.taldetor.android.photo;

import android.view.View;

import com.taldetor.android.photo.view.MainView;

import garteto.util.Analytics;

class FrameCancelClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    FrameCancelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.mainView.removeFrame();
        activity.updateViewState();
        MainView.touchMode = 2;
        Analytics.getInstance(activity).trackEvent("main:frame_cancel");
    }
}
