/*
 * Task that PicsinLaunchThread posts to the UI thread; it dismisses the activity's progress dialog
 * and ignores any exception thrown while doing so.
 */
package com.taldetor.android.photo;

class DismissDialogTask
    implements Runnable
{

    final PicsinLaunchThread thread;

    DismissDialogTask(PicsinLaunchThread picsinlaunchthread)
    {
        thread = picsinlaunchthread;
    }

    public void run()
    {
        try
        {
            thread.listener.activity.progressDialog.dismiss();
        }
        catch(Exception exception) { }
    }
}
