/*
 * Runnable that resets and rebuilds the main view, sets MainView.touchMode to 2, dismisses the
 * progress dialog and refreshes the view state. It reaches the activity through ProcessRunnable's
 * activity chain.
 */
package com.taldetor.android.photo;

import com.taldetor.android.photo.view.MainView;

class ResetViewTask
    implements Runnable
{

    final ProcessRunnable runnable;

    ResetViewTask(ProcessRunnable processrunnable)
    {
        runnable = processrunnable;
    }

    public void run()
    {
        runnable.activity.activity.mainView.resetLayout();
        runnable.activity.activity.rebuildMainView();
        MainView.touchMode = 2;
        try
        {
            // A failed dismissal is swallowed, so updateViewState still runs afterwards.
            runnable.activity.activity.progressDialog.dismiss();
        }
        catch(Exception exception) { }
        runnable.activity.activity.updateViewState();
    }
}
