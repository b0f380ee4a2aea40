/*
 * Click listener that starts a new AlbumRatesLoadThread, holding this listener, on each click,
 * keeping that work off the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryRatesClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryRatesClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        new AlbumRatesLoadThread(this).start();
    }
}
