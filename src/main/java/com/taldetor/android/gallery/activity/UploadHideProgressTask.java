package com.taldetor.android.gallery.activity;

import android.view.View;
import garteto.util.UpdateDialogs;

class UploadHideProgressTask implements Runnable {
    final GalleryUploadActivity activity;
    
    UploadHideProgressTask(GalleryUploadActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Dismisses the progress dialog, then hides the view (GONE, so it takes no layout space).
     */
    public void run() {
        UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
        activity.findViewById(2131428165).setVisibility(View.GONE);
    }
}
