/*
 * Runnable that turns an ErrorCodeException from a TaggedCheckThread into a toast on that thread's
 * activity.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import garteto.fault.ErrorCodeException;
import garteto.util.ToastUtils;

class UploadErrorTask implements Runnable {
    final TaggedCheckThread thread;
    private final ErrorCodeException error;
    
    UploadErrorTask(TaggedCheckThread thread, ErrorCodeException error) {
        this.thread = thread;
        this.error = error;
    }
    
    public void run() {
        // A message containing "duplicate" shows a localized notice and makes reportAbuseView
        // unclickable. Any other message is shown as it is. getMessage() must be non-null here.
        if(error.getMessage().contains("duplicate")) {
            ToastUtils.showToast(thread.activity, thread.activity.getString(R.string.aviary_upload_duplicate));
            thread.activity.reportAbuseView.setClickable(false);
        }
        else {
            ToastUtils.showToast(thread.activity, error.getMessage());
        }
    }
}
