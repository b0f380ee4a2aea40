/*
 * Dialog cancel listener that closes the edit activity.
 */
package com.taldetor.android.gallery.activity;

import android.content.DialogInterface;

class GalleryItemCancelListener implements DialogInterface.OnCancelListener {
    final GalleryItemEditActivity activity;
    
    GalleryItemCancelListener(GalleryItemEditActivity activity) {
        this.activity = activity;
    }
    
    public void onCancel(DialogInterface dialogInterface) {
        // 0 is Activity.RESULT_CANCELED. It is set before finish() so that a caller waiting for a
        // result receives it.
        activity.setResult(0);
        activity.finish();
    }
}
