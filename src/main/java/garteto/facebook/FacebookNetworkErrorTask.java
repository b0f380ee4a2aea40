/*
 * Runnable that shows the network-error dialog over the held activity; FacebookConnector posts it
 * through runOnUiThread when offline.
 */
package garteto.facebook;

import android.app.Activity;
import android.os.Handler;

import garteto.util.DialogHelper;

class FacebookNetworkErrorTask implements Runnable {

    private final Activity activity;

    FacebookNetworkErrorTask(Activity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        DialogHelper.showNetworkError(activity, new Handler());
    }
}
