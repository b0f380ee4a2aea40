/*
 * Receives the result of a frame download and routes it back to the frame picker. It stores the
 * first key of the result map in the activity's resultPath and dismisses the progress dialog. It
 * then posts either the finishing runnable or the no-result runnable to the UI thread.
 */
package com.taldetor.android.photo.frame;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import garteto.util.UpdateDialogs;

class FrameDownloadObserver implements Observer {
    
    final DownloadThread task;
    
    FrameDownloadObserver(DownloadThread task) {
        this.task = task;
    }
    
    @Override
    public void update(Observable observable, Object data) {
        final HashMap resultMap = (HashMap) data;
        // the first key holds the path of the downloaded file
        Set resultSet = resultMap.keySet();
        task.activity.resultPath = ((String) resultSet.toArray()[0]);
        UpdateDialogs.dismissDialogSafely(task.activity, task.activity.progressDialog);
        // A null first key leads to the comment dialog instead of finishing.
        if (task.activity.resultPath != null) {
            task.activity.runOnUiThread(new FrameDoneRunnable(this));
        } else {
            task.activity.runOnUiThread(new FrameNoResultRunnable(this));
        }
    }
    
}
