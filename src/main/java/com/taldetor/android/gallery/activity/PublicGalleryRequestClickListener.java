/*
 * Click listener that starts a new PublicGalleryShowRecentThread, holding this listener, on each
 * click, so its work runs off the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryRequestClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryRequestClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        new PublicGalleryShowRecentThread(this).start();
    }
}
