/*
 * Opens the color dialog for the bottom end of the text gradient and passes the given listener to
 * receive the pick. The dialog starts on the current bottom color, or on the plain text_color when
 * the end still holds TextArtConstants.yellowColor, the unset marker.
 */
package com.taldetor.android.photo.textart;

import android.view.View;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class TextGradBottomClickListener implements View.OnClickListener
{
    private final ColorSelectedListener listener;
    final SelectTextArtActivity activity;
    
    TextGradBottomClickListener(final SelectTextArtActivity activity, final ColorSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public void onClick(final View view) {
        int intValue = (Integer) this.activity.styleParams.get("text_grad_bottom_color");
        if (intValue == TextArtConstants.yellowColor.intValue()) {
            intValue = ((Integer) this.activity.styleParams.get("text_color")).intValue();
        }
        this.activity.showSelectDialog(this.listener, intValue, false);
    }
}
