/*
 * Handles the back button of the shape picker: it finishes the held activity first, then records a
 * back event with the analytics tracker.
 */
package com.taldetor.android.photo.collage;

import android.view.View;

import garteto.util.Analytics;

/**
 * Leaves this activity.
 */
class BackClickListener implements View.OnClickListener {
    final SelectCollageCropShape activity;
    
    BackClickListener(SelectCollageCropShape activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        
        Analytics.getInstance(activity).track("selectCollageCropShape:back");
    }
}
