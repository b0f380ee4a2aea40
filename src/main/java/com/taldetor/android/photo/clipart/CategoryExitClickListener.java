/*
 * Exit button for the clipart category picker: sets RESULT_CANCELED and finishes the activity,
 * then logs "clipartCat:exit". The event is still tracked because finish only schedules the close.
 */
package com.taldetor.android.photo.clipart;

import android.app.Activity;
import android.view.View;

import garteto.util.Analytics;

class CategoryExitClickListener implements View.OnClickListener {

    final SelectClipartCategoryActivity activity;

    CategoryExitClickListener(final SelectClipartCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();

        Analytics.getInstance(activity).trackEvent("clipartCat:exit");

    }
}
