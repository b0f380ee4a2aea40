/*
 * Handles a bitmap load that ran out of memory. It tells the user the size that failed and lowers
 * both dimensions by 200, with a floor of 240. It then asks the main view to save again and marks
 * the activity busy.
 */
package com.torvifen.goo;

import com.taldetor.android.photo.R;

import com.taldetor.android.AppLog;
import garteto.util.ToastUtils;

class LoadFailedHandler implements Runnable {
    final GooEffectActivity activity;

    LoadFailedHandler( GooEffectActivity activity ) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.show(activity.activity, new StringBuilder( String.valueOf( this.activity.getString( R.string.opensocial_not_enough_memory ) ) ).append( activity.bitmapWidth ).append( "x" ).append( this.activity.bitmapHeight ).append( "\n" ).append( this.activity.getString( R.string.gen_decrease_resolution ) ).toString() );
        // Example: 1024x768 becomes 824x568, while 400x300 becomes 200x100 and is then raised to
        // 240x240.
        activity.bitmapWidth -= 200;
        activity.bitmapHeight -= 200;
        if (activity.bitmapWidth < 240) {
            activity.bitmapWidth = 240;
        }

        if (activity.bitmapHeight < 240) {
            activity.bitmapHeight = 240;
        }

        AppLog.debug( "GooActivity - ", new StringBuilder( "onBitmapLoadFailed() - force loading bitmap after fail with " ).append( activity.bitmapWidth ).append( "x" ).append( activity.bitmapHeight ).append( " resolution" ).toString() );
        activity.mainView.requestSave( true );
        activity.busy = true;
    }
}
