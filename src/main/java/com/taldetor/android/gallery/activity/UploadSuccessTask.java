/*
 * Runnable that, only when success is true, shows a localized notice and makes reportAbuseView
 * unclickable. False does nothing.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

class UploadSuccessTask implements Runnable {
    final TaggedCheckThread thread;
    private final boolean success;
    
    UploadSuccessTask(TaggedCheckThread thread, boolean success) {
        this.thread = thread;
        this.success = success;
    }
    
    public void run() {
        if(success) {
            ToastUtils.showToast(thread.activity, thread.activity.getString(R.string.aviary_upload_already));
            // Disabling the view stops further taps from repeating the action.
            thread.activity.reportAbuseView.setClickable(false);
        }
    }
}
