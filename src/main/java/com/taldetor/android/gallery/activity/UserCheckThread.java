/*
 * Background thread that deletes the activity's item through ItemApi for the current user. It then
 * dismisses the progress dialog and hands the boolean result to FinishRunnable, or the error to
 * ErrorRunnable, on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.account.Session;
import garteto.util.UpdateDialogs;

class UserCheckThread extends Thread {
    final GalleryItemActivity activity;

    UserCheckThread(GalleryItemActivity galleryItemActivity) {
        activity = galleryItemActivity;
    }

    @Override
    public void run() {
        try {
            // The session user's boxed id is unboxed with intValue, so a null id throws before the
            // delete is sent.
            boolean result = ItemApi.deleteItem(activity.itemId, Session.getInstance()
                    .getCurrentUser()
                    .getId()
                    .intValue());
            UpdateDialogs.dismiss(activity, activity.progressDialog);

            activity.runOnUiThread(new FinishRunnable(this, result));
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            activity.runOnUiThread(new ErrorRunnable(this, e));
        }
    }
}
