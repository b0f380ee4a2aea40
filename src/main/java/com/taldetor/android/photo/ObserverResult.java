/*
 * Download observer that hands the result to the UI thread. It always posts a progress-dialog
 * dismissal first. It then applies the preset with the file path taken from the result map's first
 * key, or shows an error dialog through ShowAdTask when that key is null.
 */
package com.taldetor.android.photo;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

class ObserverResult
    implements Observer
{

    final DownloadThread thread;
    private final int position;

    ObserverResult(DownloadThread downloadthread, int i)
    {
        thread = downloadthread;
        position = i;
    }

    public void update(Observable observable, Object obj)
    {
        String s = (String)((HashMap)obj).keySet().toArray()[0];
        thread.provider.activity.runOnUiThread(new DismissIfShowingTask(this));
        if(s != null)
            thread.provider.activity.runOnUiThread(new ApplyPresetTask(this, position, s));
        else
            thread.provider.activity.runOnUiThread(new ShowAdTask(this));
    }
}
