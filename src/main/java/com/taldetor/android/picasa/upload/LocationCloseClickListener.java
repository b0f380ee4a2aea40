/*
 * Close button for the location list; it finishes the activity without setting a result, so the
 * caller sees RESULT_CANCELED unless one was set earlier.
 */
package com.taldetor.android.picasa.upload;

import android.view.View;

class LocationCloseClickListener implements View.OnClickListener {
    final LocationListActivity activity;

    LocationCloseClickListener(LocationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
