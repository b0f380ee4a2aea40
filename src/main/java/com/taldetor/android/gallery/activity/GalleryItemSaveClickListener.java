/*
 * Click listener for saving. Each click starts a new SaveTaskThread that holds this listener, so
 * the save work runs off the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.view.View;

class GalleryItemSaveClickListener implements View.OnClickListener {
    final GalleryItemEditActivity activity;
    
    GalleryItemSaveClickListener(GalleryItemEditActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        try {
            new SaveTaskThread(this).start();
        }
        catch(Exception ex) {
            // Only a failure to create or start the thread is caught here. Errors inside the
            // thread surface there.
            ex.printStackTrace();
        }
    }
}
