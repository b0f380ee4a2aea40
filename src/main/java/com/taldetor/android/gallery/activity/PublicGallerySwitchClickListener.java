/*
 * Click listener that switches the activity's view flipper to index 1, its second child. The
 * flipper therefore needs at least two children.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class PublicGallerySwitchClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGallerySwitchClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.viewFlipper.setDisplayedChild(1);
    }
}
