/*
 * Leaves the text art screen without a result: the activity is marked RESULT_CANCELED and
 * finished, and then an exit event goes to analytics.
 */
package com.taldetor.android.photo.textart;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class CancelClickListener implements View.OnClickListener {
    final SelectTextArtActivity      activity;

    CancelClickListener(final SelectTextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        // finish() only schedules the close, so this event is still tracked after it.
        Analytics.getInstance(activity).trackEvent("textart:exit");
    }
}
