/*
 * Runnable that shows DialogHelper's dialog over the JS interface's activity.
 */
package com.taldetor.android.gallery.activity;

import android.os.Handler;

class ActivityHandlerPostB implements Runnable {
	final PublicGalleryJsInterface owner;

    ActivityHandlerPostB(PublicGalleryJsInterface publicgalleryjsinterface) {
        owner = publicgalleryjsinterface;
    }

    public void run() {
        // Handler() binds to the Looper of the thread running this, so run it on a thread that has
        // one.
        garteto.util.DialogHelper.show(owner.activity, new Handler());
    }
}
