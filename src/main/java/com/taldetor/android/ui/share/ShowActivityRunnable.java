/*
 * Runnable that calls DialogHelper.show for the given activity with a new Handler, which needs the
 * running thread to have a Looper.
 */
package com.taldetor.android.ui.share;

import android.app.Activity;
import android.os.Handler;

import garteto.util.DialogHelper;

class ShowActivityRunnable implements Runnable
{
    private final Activity activity;

    ShowActivityRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.show(this.activity, new Handler());
    }
}
