/*
 * Saves the generated bitmap under a timestamped name, hides the result view and passes the file's
 * path to the activity. If saving fails, a toast is shown instead. On every path the bitmap is
 * recycled and the activity's busy flag is cleared.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import com.taldetor.android.photo.AppState;
import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

class SaveBitmapTask implements Runnable {
    final BitmapLoadThread host;
    private final Bitmap bitmap;

    SaveBitmapTask( BitmapLoadThread host, Bitmap bitmap ) {
        this.host = host;
        this.bitmap = bitmap;
    }

    public void run() {
        try {
            // A sampleSize of 2 selects JPEG with a .jpg suffix, and any other value selects PNG
            // with .png. The format argument below uses the same test, so the name and the
            // encoding agree.
            String format = AppState.sampleSize == 2 ? ".jpg" : ".png";
            File file = BitmapUtils.saveBitmap( this.host.activity.getResources().getString( R.string.empty ), new StringBuilder( String.valueOf( this.host.activity.getString( R.string.gen_generatedImageName ) ) ).append( "_" ).append( System.currentTimeMillis() ).append( format ).toString(), bitmap, host.activity, (AppState.sampleSize == 2) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, false );
            this.host.activity.resultView.setVisibility( View.INVISIBLE );
            host.activity.dispatchAction( file.getAbsolutePath() );
        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText( host.activity, R.string.fail_saving_image, Toast.LENGTH_LONG ).show();
        } finally {
            // Recycled on every path, so the bitmap cannot be used once this task has run.
            bitmap.recycle();
            ToastUtils.cancel();

            Runtime.getRuntime().gc();

            Log.i( "goo", "mem before screenshot = " + Runtime.getRuntime().freeMemory() );
        }

        host.activity.busy = false;
    }
}
