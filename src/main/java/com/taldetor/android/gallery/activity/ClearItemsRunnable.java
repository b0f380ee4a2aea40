/*
 * Runnable that dismisses, via UpdateDialogs, the same progressDialog that LoadItemsRunnable
 * shows.
 */
package com.taldetor.android.gallery.activity;

class ClearItemsRunnable implements Runnable {
    final PublicGalleryJsInterface owner;

    ClearItemsRunnable(PublicGalleryJsInterface jsInterface) {
        owner = jsInterface;
    }

    public void run() {
        garteto.util.UpdateDialogs.dismissDialogSafely(owner.activity, owner.activity.progressDialog);
    }
}
