/*
 * Opens the color picker for the bottom color of the border gradient, starting from that color in
 * the activity's styleParams. If the stored value equals TextArtConstants.yellowColor, the picker
 * starts from border_color instead. TextArtLayer compares gradient colors against that same
 * constant before it builds a gradient.
 */
package com.taldetor.android.photo.textart;

import android.view.View;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class BorderBottomColorClickListener implements View.OnClickListener {
    final SelectTextArtActivity      activity;
    private final ColorSelectedListener dialog;

    BorderBottomColorClickListener(final SelectTextArtActivity activity, final ColorSelectedListener dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        int color = (Integer)activity.styleParams.get( "border_grad_bottom_color" );
        if ( color == TextArtConstants.yellowColor.intValue() )
        {
            color = (Integer)activity.styleParams.get("border_color");
        }
        activity.showSelectDialog( dialog, color, false );
    }

}
