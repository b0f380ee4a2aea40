/*
 * A Runnable that, when run, shows one of the save/export activity's strings as a message on that
 * screen.
 */
package com.taldetor.android.ui.share;

import garteto.util.ToastUtils;

class DropboxResultRunnable implements Runnable {
    final SaveExportActivity activity;
    
    DropboxResultRunnable(SaveExportActivity activity) {
        this.activity = activity;
    }

    /**
     * Tells the user the Dropbox upload succeeded.
     */
    public void run()
    {
        ToastUtils.showMessage(activity, activity.getString(2131231160));
    }
}
