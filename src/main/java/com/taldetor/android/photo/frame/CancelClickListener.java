/*
 * Button click handler that ends the owning SelectFrameActivity with result code 0, set before
 * finish so the caller receives it.
 */
package com.taldetor.android.photo.frame;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SelectFrameActivity activity;

    CancelClickListener(SelectFrameActivity selectFrameActivity) {
        this.activity = selectFrameActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
