/*
 * Runnable that shows DialogHelper's dialog over the edit activity. The no-argument Handler binds
 * to the Looper of the thread that runs it, so it belongs on the UI thread.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class GalleryItemRefreshTask implements Runnable {
        final GalleryItemEditActivity activity;

        GalleryItemRefreshTask(GalleryItemEditActivity activity) {
            this.activity = activity;
    }

        public void run() {
            DialogHelper.showDialog(activity.activity, new Handler());
        }
    }
