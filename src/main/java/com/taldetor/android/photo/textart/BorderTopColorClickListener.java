/*
 * Opens the color picker for the top color of the border gradient, starting from the current
 * styleParams value. TextArtLayer.updateLayout skips the border gradient when this top color
 * equals TextArtConstants.yellowColor, so in that case the picker starts from border_color
 * instead.
 */
package com.taldetor.android.photo.textart;

import android.view.View;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class BorderTopColorClickListener implements View.OnClickListener {
    final SelectTextArtActivity      activity;
    private final ColorSelectedListener dialog;

    BorderTopColorClickListener(final SelectTextArtActivity activity, final ColorSelectedListener dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        int color = (Integer)activity.styleParams.get( "border_grad_top_color" );
        if ( color == TextArtConstants.yellowColor.intValue() ) {
            color = (Integer)activity.styleParams.get("border_color");
        }
        activity.showSelectDialog( dialog, color, false );

    }
}
