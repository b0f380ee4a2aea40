/*
 * Close button for the date-and-time list; it finishes without setting a result, so the caller
 * gets RESULT_CANCELED unless a result was set earlier.
 */
package com.taldetor.android.picasa.upload;

import android.view.View;

class DateTimeCloseClickListener implements View.OnClickListener {
    final DateAndTimeListActivity activity;

    DateTimeCloseClickListener(DateAndTimeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
