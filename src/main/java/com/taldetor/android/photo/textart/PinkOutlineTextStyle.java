/*
 * Preset style map filled by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle copies; the text layer is STROKE with width 5 and the border
 * layer is FILL.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class PinkOutlineTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", 5);
        put("text_paint_style", Paint.Style.STROKE);
        put("text_font_type_path", TextArtConstants.fontArlrdbd);
        put("text_color", 0xffba0000);

        // These hold TextArtConstants.yellowColor, so the text swatches in updateColorViews show
        // text_color 0xffba0000 instead.
        put("text_grad_top_color", TextArtConstants.yellowColor);
        put("text_grad_bottom_color", TextArtConstants.yellowColor);

        put("border_text_size", 30);
        put("border_stroke_width", 1);
        put("border_paint_style", Paint.Style.FILL);
        put("border_color", TextArtConstants.yellowColor);
        put("border_grad_top_color", 0xffffffff);
        put("border_grad_bottom_color", 0xfffb8fbd );

    }
}
