/*
 * Handles the ok button of the SVG frame grid by setting a cancelled result like the cancel
 * button, then finishing and logging an exit event. Only tapping a grid item returns OK.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class SvgExitClickListener implements View.OnClickListener {

    final SelectSvgFrameActivity activity;

    SvgExitClickListener(SelectSvgFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        Analytics.getInstance(activity).sendEvent("frameSvgCategory:exit");
    }

}
