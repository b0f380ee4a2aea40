/*
 * Click listener that starts a new UserGalleryLaunchThread, given this listener, on every click,
 * so that work runs off the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryLoadClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryLoadClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        new UserGalleryLaunchThread(this).start();
    }
}
