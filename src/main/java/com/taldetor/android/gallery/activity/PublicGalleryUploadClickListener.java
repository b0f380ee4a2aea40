/*
 * Click listener that starts a new SyncThread, holding this listener, on every click, so that work
 * runs off the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryUploadClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryUploadClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        new SyncThread(this).start();
    }
}
