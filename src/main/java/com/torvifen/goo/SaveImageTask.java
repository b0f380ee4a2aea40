/*
 * Saves the bitmap under a timestamped generated-image name, letting the caller choose external
 * storage through preferExternal. It then reports the file to the observer and dismisses the
 * progress dialog if it is still shown. Errors from saveBitmap are not caught here, so the
 * observer and dialog steps run only after a successful save.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import java.io.File;
import java.util.Observer;

import com.taldetor.android.photo.AppState;
import garteto.util.BitmapUtils;

class SaveImageTask implements Runnable {
    final BitmapCaptureRunnable host;
    private final Bitmap bitmap;
    private final boolean preferExternal;
    private final Observer observer;
    private final ProgressDialog progressDialog;

    SaveImageTask( BitmapCaptureRunnable host, Bitmap bitmap, boolean preferExternal, Observer observer, ProgressDialog progressDialog ) {
        this.host = host;
        this.bitmap = bitmap;
        this.preferExternal = preferExternal;
        this.observer = observer;
        this.progressDialog = progressDialog;
    }

    public void run() {
        // A sampleSize of 2 gives JPEG with .jpg; anything else gives PNG with .png.
        String format = AppState.sampleSize == 2 ? ".jpg" : ".png";
        File file = BitmapUtils.saveBitmap(
            this.host.activity.getResources().getString( R.string.empty ),
            new StringBuilder ( String.valueOf( this.host.activity.getString( R.string.gen_generatedImageName ) ) ).append( "_" ).append( System.currentTimeMillis() ).append( format ).toString(),
            bitmap,
            this.host.activity,
            (AppState.sampleSize == 2) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG,
            preferExternal
        );

        // The observable argument is null; the observer receives the File as its data argument.
        observer.update( null, file );
        if( ( this.progressDialog != null ) && ( this.progressDialog.isShowing() ) ) {
            this.progressDialog.dismiss();
        }
    }
}
