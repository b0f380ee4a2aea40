/*
 * Handles a color picked for the bottom end of the text gradient. It stores the color in the
 * activity's styleParams, calls updateColorViews and redraws the preview of the current style,
 * using "Preview Text" when the input is empty. Unlike the top-end listener, it logs no analytics
 * event.
 */
package com.taldetor.android.photo.textart;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class TextGradBottomColorListener implements ColorSelectedListener
{
    final SelectTextArtActivity activity;
    
    TextGradBottomColorListener(final SelectTextArtActivity selectTextArtActivity) {
        this.activity = selectTextArtActivity;
    }
    
    @Override
    public void onColorSelected(final int color) {
        this.activity.styleParams.put("text_grad_bottom_color", color);
        // An unset top end takes over the previous plain text color
        if ((Integer) this.activity.styleParams.get("text_grad_top_color") == TextArtConstants.yellowColor) {
            // put returns the old text_color, so the top end receives that old color and
            // text_color becomes the picked one.
            this.activity.styleParams.put("text_grad_top_color", this.activity.styleParams.put("text_color", color));
        }
        this.activity.updateColorViews();
        String s;
        if ((s = this.activity.textInput.getText().toString()).equals("")) {
            s = "Preview Text";
        }
        this.activity.showPreview(s, this.activity.styleIndex);
    }
}
