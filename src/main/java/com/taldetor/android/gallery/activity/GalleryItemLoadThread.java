/*
 * Background thread that runs the activity's loadGalleryItem off the UI thread. Any exception is
 * only printed, so this thread itself reports nothing to the screen when the load fails.
 */
package com.taldetor.android.gallery.activity;

class GalleryItemLoadThread extends Thread {
        final GalleryItemEditActivity activity;

        GalleryItemLoadThread(GalleryItemEditActivity activity) {
            this.activity = activity;
    }

        public void run() {
            try {
                activity.loadGalleryItem();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
