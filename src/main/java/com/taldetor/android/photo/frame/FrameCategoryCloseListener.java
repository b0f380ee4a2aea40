/*
 * Closes the frame category screen when its close button is clicked. It logs a close event, marks
 * the result as cancelled and finishes the activity it holds.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class  FrameCategoryCloseListener implements View.OnClickListener {

    final SelectFrameCategoryActivity activity;

    FrameCategoryCloseListener(SelectFrameCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Analytics.getInstance(activity).sendEvent("frameCategory:close");
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
