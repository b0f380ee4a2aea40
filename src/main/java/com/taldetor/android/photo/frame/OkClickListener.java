/*
 * Button click handler that ends the owning SelectFrameActivity with result code 1, set before
 * finish so the caller receives it.
 */
package com.taldetor.android.photo.frame;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final SelectFrameActivity activity;

    OkClickListener(SelectFrameActivity selectFrameActivity) {
        this.activity = selectFrameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
