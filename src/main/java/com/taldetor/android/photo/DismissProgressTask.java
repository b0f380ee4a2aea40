/*
 * Runnable that dismisses the progress dialog of the image-load thread's activity, ignoring any
 * exception thrown during dismissal.
 */
package com.taldetor.android.photo;

class DismissProgressTask
    implements Runnable
{

    final ImageLoadThread thread;

    DismissProgressTask(ImageLoadThread imageloadthread)
    {
        thread = imageloadthread;
    }

    public void run()
    {
        try
        {
            thread.activity.progressDialog.dismiss();
        }
        catch(Exception exception) { }
    }
}
