/*
 * Handles a color picked for the top end of the text gradient. It logs an analytics event, stores
 * the color in the activity's styleParams, calls updateColorViews and redraws the preview of the
 * current styleIndex with the typed text.
 */
package com.taldetor.android.photo.textart;

import com.taldetor.android.photo.dialog.ColorSelectedListener;
import garteto.util.Analytics;

class TextGradTopColorListener implements ColorSelectedListener
{
    final SelectTextArtActivity activity;
    
    TextGradTopColorListener(final SelectTextArtActivity selectTextArtActivity) {
        this.activity = selectTextArtActivity;
    }
    
    @Override
    public void onColorSelected(final int color) {
        Analytics.getInstance(this.activity).trackEvent("textart:fill1Color");
        this.activity.styleParams.put("text_grad_top_color", color);
        // An unset bottom end takes over the previous plain text color
        if ((Integer) this.activity.styleParams.get("text_grad_bottom_color") == TextArtConstants.yellowColor) {
            // put returns the old text_color, so the bottom end receives that old color and
            // text_color becomes the picked one.
            this.activity.styleParams.put("text_grad_bottom_color", this.activity.styleParams.put("text_color", color));
        }
        this.activity.updateColorViews();
        String s;
        if ((s = this.activity.textInput.getText().toString()).equals("")) {
            // An empty input falls back to a string resource here, not the literal used by the
            // other color listeners.
            s = this.activity.getString(2131231356);
        }
        this.activity.showPreview(s, this.activity.styleIndex);
    }
}
