/*
 * Close-button listener for the friend-photos screen; it sets RESULT_CANCELED with no intent and
 * finishes, so the caller gets a cancel with null data.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.view.View;

class FriendsPhotosCloseClickListener implements View.OnClickListener {
    final FacebookFriendsPhotosActivity activity;

    FriendsPhotosCloseClickListener(FacebookFriendsPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
