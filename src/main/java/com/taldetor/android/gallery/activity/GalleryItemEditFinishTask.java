/*
 * Runnable that shows the loading-error toast and then finishes the edit activity. Both calls
 * touch the UI, so it runs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

class GalleryItemEditFinishTask implements Runnable {
    final GalleryItemEditActivity activity;
    
    GalleryItemEditFinishTask(GalleryItemEditActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        ToastUtils.showToast(activity.activity, R.string.aviary_err_loading_data);
        activity.finish();
    }
}
