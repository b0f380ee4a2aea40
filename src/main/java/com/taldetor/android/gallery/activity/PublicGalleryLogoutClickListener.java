/*
 * Click listener that opens the start screen through IntentHelper with a null second argument. It
 * then finishes this activity, removing it from the back stack.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

import garteto.social.IntentHelper;

class PublicGalleryLogoutClickListener implements View.OnClickListener {
    final PublicGalleryActivity activity;
    
    PublicGalleryLogoutClickListener(PublicGalleryActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        IntentHelper.openStartActivity(activity, null);
        activity.finish();
    }
}
