package com.taldetor.android.photo.clipart;

import android.view.View;

import garteto.util.Analytics;

/**
 * This is the back button of the clipart picker.
 */
class ClipartBackClickListener implements View.OnClickListener {

    final SelectClipartActivity activity;

    ClipartBackClickListener(final SelectClipartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // result code 1 tells the caller to go back to the categories
        activity.setResult(1);
        activity.finish();

        // finish() only schedules the close, so this line still runs.
        Analytics.getInstance(activity).trackEvent("clipart:back");
    }

}
