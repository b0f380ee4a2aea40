/*
 * Preset style map filled by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle reads; it uses the same font constant as GreenTextStyle.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class OrangeTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", TextArtConstants.yellowColor);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontPorkys);
        put("text_color", TextArtConstants.yellowColor);

        put("text_grad_top_color", 0xffdaf5ff);
        put("text_grad_bottom_color", 0xffa1d6f6);

        put("border_text_size", 30);
        put("border_stroke_width", 2);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", TextArtConstants.yellowColor);
        // The border gradient differs from the text gradient, so each layer has its own colors.
        put("border_grad_top_color", 0xff0099e0);
        put("border_grad_bottom_color", 0xff024f8b);

    }
}
