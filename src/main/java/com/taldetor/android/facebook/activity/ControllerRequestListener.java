/*
 * Request listener for the controller activity: onComplete ignores state and hands this listener
 * and the raw response to WallPostResultHandler, which runOnUiThread runs on the UI thread.
 */
package com.taldetor.android.facebook.activity;

import garteto.request.BaseRequestListener;

public class ControllerRequestListener extends BaseRequestListener {
    final FacebookControllerActivity activity;

    public ControllerRequestListener(FacebookControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final String response, final Object state) {
        activity.runOnUiThread(new WallPostResultHandler(this, response));
    }

}
