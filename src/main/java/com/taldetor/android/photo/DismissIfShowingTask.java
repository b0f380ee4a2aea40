/*
 * Task run on the UI thread that dismisses the activity's progress dialog. It acts only when the
 * activity is not finishing and the dialog exists and is showing.
 */
package com.taldetor.android.photo;

class DismissIfShowingTask
    implements Runnable
{

    final ObserverResult observer;

    DismissIfShowingTask(ObserverResult observerresult)
    {
        observer = observerresult;
    }

    public void run()
    {
        if(!observer.thread.provider.activity.isFinishing() && observer.thread.provider.activity.progressDialog != null && observer.thread.provider.activity.progressDialog.isShowing())
            observer.thread.provider.activity.progressDialog.dismiss();
    }
}
