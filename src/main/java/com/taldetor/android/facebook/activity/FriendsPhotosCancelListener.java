/*
 * Cancel listener for the friend-photos dialog: it finishes without calling setResult, so the
 * caller gets any result set earlier, or RESULT_CANCELED by default.
 */
package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

class FriendsPhotosCancelListener implements DialogInterface.OnCancelListener {
    final FacebookFriendsPhotosActivity activity;

    FriendsPhotosCancelListener(FacebookFriendsPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
