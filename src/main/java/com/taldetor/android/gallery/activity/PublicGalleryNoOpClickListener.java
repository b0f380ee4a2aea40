/*
 * Click listener whose onClick does nothing. Attaching it makes a view clickable, so taps are
 * consumed with no effect.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGalleryNoOpClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryNoOpClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
    }
}
