/*
 * Click handler that calls the activity's setAsContactPhoto directly on the UI thread.
 */
package com.taldetor.android.ui.share;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final SaveExportActivity activity;
    
    ReloadClickListener(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.setAsContactPhoto();
    }
}
