package com.taldetor.android.photo;

/**
 * Saves the edited image, closes the progress dialog and goes back to the Goo editor with it.
 */
class BackToGooEditThread
    extends Thread
{

    final MainActivity activity;

    BackToGooEditThread(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.mainView.saveRecent();
        try
        {
            activity.progressDialog.dismiss();
        }
        catch (Exception e) {}
        new BackToGooThread(activity, activity.getCurrentImagePath()).run();
    }
}
