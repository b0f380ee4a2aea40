/*
 * Handles a color picked for the top end of the border gradient. It logs an analytics event,
 * writes the color into the activity's shared styleParams, calls updateColorViews and redraws the
 * preview for the current styleIndex.
 */
package com.taldetor.android.photo.textart;

import com.taldetor.android.photo.dialog.ColorSelectedListener;
import garteto.util.Analytics;

class OutlineTopColorListener implements ColorSelectedListener
{
    final SelectTextArtActivity activity;
    
    OutlineTopColorListener(final SelectTextArtActivity selectTextArtActivity) {
        this.activity = selectTextArtActivity;
    }
    
    @Override
    public void onColorSelected(final int color) {
        Analytics.getInstance(this.activity).trackEvent("textart:outline1Color");
        this.activity.styleParams.put("border_grad_top_color", color);
        // An unset bottom end takes over the previous plain border color
        if ((Integer) this.activity.styleParams.get("border_grad_bottom_color") == TextArtConstants.yellowColor) {
            // put returns the prior border_color, so the bottom end receives the old plain color
            // while border_color itself becomes the picked color.
            this.activity.styleParams.put("border_grad_bottom_color", this.activity.styleParams.put("border_color", color));
        }
        this.activity.updateColorViews();
        String s;
        if ((s = this.activity.textInput.getText().toString()).equals("")) {
            s = "Preview Text";
        }
        // The preview uses the typed text, or the literal "Preview Text" when the input is empty.
        this.activity.showPreview(s, this.activity.styleIndex);
    }
}
