/*
 * Runnable that shows the activity's progressDialog through UpdateDialogs; ClearItemsRunnable
 * dismisses the same dialog.
 */
package com.taldetor.android.gallery.activity;

class LoadItemsRunnable implements Runnable {
    final PublicGalleryJsInterface owner;

    LoadItemsRunnable(PublicGalleryJsInterface jsInterface) {
        owner = jsInterface;
    }

    public void run() {
        garteto.util.UpdateDialogs.showDialogSafely(owner.activity, owner.activity.progressDialog);
    }

}
