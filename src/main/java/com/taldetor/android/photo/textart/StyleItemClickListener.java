/*
 * Handles a tap on a style in the list. It logs the choice, stores the tapped position as the
 * activity's styleIndex, applies that style and refreshes the color views, then redraws the
 * preview. When the text box is empty, the preview shows the placeholder "Preview Text".
 */
package com.taldetor.android.photo.textart;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTextArtActivity      activity;

    StyleItemClickListener(final SelectTextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView< ? > arg0, final View arg1, final int pos, final long arg3) {
        Analytics.getInstance(activity).trackEvent("textart:setStyle");

        final String t = activity.textInput.getText().toString();
        final String txt = t.equals("") ? "Preview Text" : t;
        // Storing the index lets later text edits, which preview with activity.styleIndex, keep
        // this style.
        activity.styleIndex = pos;
        activity.applyStyle(activity.styleIndex);
        activity.updateColorViews();
        activity.showPreview(txt, pos);
    }
}
