/*
 * Runnable that shows DialogHelper's dialog over the activity reached through
 * observer.thread.activity.activity. Its Handler binds to the Looper of the thread that runs it.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

import garteto.util.DialogHelper;

class ItemTagRefreshTask implements Runnable {
        final GalleryItemDownloadCallback observer;

        ItemTagRefreshTask(GalleryItemDownloadCallback observer) {
            this.observer = observer;
        }

        public void run() {
            DialogHelper.showDialog(observer.thread.activity.activity, new Handler());
        }
    }
