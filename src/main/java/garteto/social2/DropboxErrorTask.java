/*
 * Runnable showing the network-error dialog for startDropboxAuth; posted through runOnUiThread, so
 * its Handler is created on the UI thread.
 */
package garteto.social2;

import android.app.Activity;
import android.os.Handler;

import garteto.util.DialogHelper;

class DropboxErrorTask implements Runnable {
    private final Activity activity;

    DropboxErrorTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.showNetworkError(this.activity, new Handler());
    }
}
