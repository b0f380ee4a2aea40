/*
 * Click listener that starts a new UploadReloadThread, holding this listener, on each click,
 * keeping that work off the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryReloadClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryReloadClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        new UploadReloadThread(this).start();
    }
}
