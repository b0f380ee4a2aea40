/*
 * Preset style map whose instance initializer sets the thirteen keys
 * SelectTextArtActivity.applyStyle copies; it matches RedGradientTextStyle except for the text
 * gradient colors.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class SilverTextStyle extends HashMap
{
    {
        put("text_size", 34);
        put("text_stroke_width", TextArtConstants.yellowColor);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontCristal);
        put("text_color", TextArtConstants.yellowColor);

        // These are the same two colors that YellowOutlineTextStyle uses for its border gradient.
        put("text_grad_top_color", 0xff97999c);
        put("text_grad_bottom_color", 0xffc5c7c9);

        put("border_text_size", 34);
        put("border_stroke_width", 1);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", 0x00000000);
        put("border_grad_top_color", TextArtConstants.yellowColor);
        put("border_grad_bottom_color", TextArtConstants.yellowColor);

    }
}
