/*
 * Click handler that selects all text in the activity's name field, so typing replaces the whole
 * name.
 */
package com.taldetor.android.ui.share;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final SaveExportActivity activity;
    
    SelectAllClickListener(SaveExportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.nameEditText.selectAll();
    }
}
