/*
 * Thread whose only work is to post a RecentSaveTask for its bitmap to the activity's UI thread,
 * where the save then runs.
 */
package com.torvifen.goo;

import android.graphics.Bitmap;

class ScreenshotThread extends Thread {
    final GooEffectActivity activity;
    private final Bitmap bitmap;

    ScreenshotThread( GooEffectActivity activity, Bitmap bitmap ) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public void run() {
        activity.runOnUiThread( new RecentSaveTask( this, bitmap ) );
    }
}
