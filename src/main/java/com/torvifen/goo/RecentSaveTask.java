/*
 * Saves the captured bitmap as a PNG named recent_ plus a timestamp and adds its path to the
 * recent list. It then ends the activity with a result that tells whether the save succeeded. The
 * finally block recycles the bitmap on every path.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;

import com.taldetor.android.AppSettings;
import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

class RecentSaveTask implements Runnable {
    final ScreenshotThread parent;
    private final Bitmap bitmap;

    RecentSaveTask( ScreenshotThread parent, Bitmap bitmap ) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    public void run() {
        String fileName = "recent_" + System.currentTimeMillis();
        // Set only after both the save and the recent-list update return, so a failure in either
        // yields RESULT_CANCELED.
        boolean saved = false;

        try {
            File file = BitmapUtils.saveBitmap( this.parent.activity.getResources().getString( R.string.empty ), fileName, bitmap, parent.activity, Bitmap.CompressFormat.PNG, false );
            AppSettings.getInstance().addRecent(file.getAbsolutePath());
            saved = true;

            // The progress dialog is dismissed on both the success path and the failure path.
            if ((parent.activity.progressDialog != null) && (parent.activity.progressDialog.isShowing())) {
                parent.activity.progressDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if ((parent.activity.progressDialog != null) && (parent.activity.progressDialog.isShowing())) {
                parent.activity.progressDialog.dismiss();
            }
        } finally {
            bitmap.recycle();
            ToastUtils.cancel();

            // Requests a collection after recycling, so the logged free memory reflects the state
            // after that request.
            Runtime.getRuntime().gc();

            Log.i( "goo", "mem before screenshot = " + Runtime.getRuntime().freeMemory() );
        }

        // Reached even after a failed save; the result is RESULT_OK only when saving succeeded.
        parent.activity.busy = false;
        parent.activity.setResult( saved ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED );
        parent.activity.finish();
    }
}
