/*
 * Task run on the UI thread that shows an error dialog for the download's activity; ObserverResult
 * posts it when no file path came back.
 */
package com.taldetor.android.photo;

import android.os.Handler;

import garteto.util.DialogHelper;

class ShowAdTask
    implements Runnable
{

    final ObserverResult observer;

    ShowAdTask(ObserverResult observerresult)
    {
        observer = observerresult;
    }

    public void run()
    {
        DialogHelper.showErrorDialog(observer.thread.provider.activity, new Handler());
    }
}
