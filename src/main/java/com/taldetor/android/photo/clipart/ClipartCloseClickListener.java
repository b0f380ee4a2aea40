/*
 * Close button for the clipart picker: returns RESULT_CANCELED, finishes the activity and logs
 * "clipart:close". The event is tracked even though finish was already called.
 */
package com.taldetor.android.photo.clipart;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class ClipartCloseClickListener implements View.OnClickListener {

    final SelectClipartActivity activity;

    ClipartCloseClickListener(final SelectClipartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();

        Analytics.getInstance(activity).trackEvent("clipart:close");
    }
}
