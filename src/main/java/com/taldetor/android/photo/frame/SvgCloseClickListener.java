/*
 * Handles the cancel button of the SVG frame grid by setting a cancelled result, finishing the
 * activity and logging a close event. finish only schedules the close, so the logging after it
 * still runs.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class SvgCloseClickListener implements View.OnClickListener {

    final SelectSvgFrameActivity activity;

    SvgCloseClickListener(SelectSvgFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        Analytics.getInstance(activity).sendEvent("frameSvgCategory:close");
    }

}
