/*
 * Cancel listener for the wall-post sending dialog: it sets RESULT_OK, finishes and logs, so the
 * caller sees a cancelled post as an OK result.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.taldetor.android.AppLog;

class WallPostCancelListener implements DialogInterface.OnCancelListener {
    final WallPostClickListener holder;

    WallPostCancelListener(WallPostClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        holder.activity.setResult(Activity.RESULT_OK);
        holder.activity.finish();
        AppLog.b("facebook wall post canceled.");
    }

}
