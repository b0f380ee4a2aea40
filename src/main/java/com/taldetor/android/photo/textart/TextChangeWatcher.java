/*
 * Redraws the text art preview after every edit of the text box, using the activity's current
 * styleIndex, so the preview follows both the typing and the last chosen style. Only
 * afterTextChanged acts; the other two callbacks are left empty.
 */
package com.taldetor.android.photo.textart;

import android.text.Editable;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {
    final SelectTextArtActivity      activity;

    TextChangeWatcher(final SelectTextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The text is read from activity.textInput rather than from the Editable that is passed
        // in.
        final String txt = activity.textInput.getText().toString();
        activity.showPreview(txt, activity.styleIndex);
    }
}
