/*
 * Background thread that reports the activity's item through ItemApi with the current user's id
 * and a tag string. It then dismisses the progress dialog and posts the boolean result to
 * UploadSuccessTask, or the error to UploadErrorTask.
 */
package com.taldetor.android.gallery.activity;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.account.Session;
import garteto.util.UpdateDialogs;

class TaggedCheckThread extends Thread {
    final GalleryItemActivity activity;
    /**
     * Passed unchanged as the last argument of ItemApi.reportItem.
     */
    private final String tag;

    TaggedCheckThread(GalleryItemActivity galleryItemActivity, String tag) {
        activity = galleryItemActivity;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            // The session user's boxed id is unboxed with intValue, so a null id throws before any
            // request is made.
            boolean result = ItemApi.reportItem(activity.itemId, Session.getInstance()
                    .getCurrentUser()
                    .getId()
                    .intValue(), tag);
            UpdateDialogs.dismiss(activity, activity.progressDialog);

            activity.runOnUiThread(new UploadSuccessTask(this, result));
        } catch (ErrorCodeException e) {
            e.printStackTrace();
            UpdateDialogs.dismiss(activity, activity.progressDialog);
            activity.runOnUiThread(new UploadErrorTask(this, e));
        }
    }
}
