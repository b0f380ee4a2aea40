/*
 * Click handler that closes the image search activity, setting RESULT_CANCELLED first so the
 * result is in place when the screen finishes.
 */
package com.taldetor.android.picasa;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PicasaSearchImagesActivity activity;

    CancelClickListener(PicasaSearchImagesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setResult(PicasaSearchImagesActivity.RESULT_CANCELLED);
        activity.finish();
    }
}
