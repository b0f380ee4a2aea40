/*
 * Click handler that clears the sticker flag, shows the internal ad, and resets the main view
 * layout and the view state. It then commits with a backup as the last step.
 */
package com.taldetor.android.photo;

import android.view.View;

class ClearAllListener
    implements android.view.View.OnClickListener
{

    final MainActivity activity;

    ClearAllListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        MainActivity.stickerApplied = false;
        activity.showInternalAd(true);
        activity.mainView.resetLayout();
        activity.updateViewState();
        activity.mainView.commitWithBackup();
    }
}
