/*
 * Close button for the common-phrase list; it only finishes the activity, so no phrase is returned
 * and any result set earlier stays in place.
 */
package com.taldetor.android.picasa.upload;

import android.view.View;

class PhraseCloseClickListener implements View.OnClickListener {
    final CommonPhraseListActivity activity;

    PhraseCloseClickListener(CommonPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
