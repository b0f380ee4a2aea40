/*
 * Preset style map filled by an instance initializer each time it is constructed, holding the
 * thirteen keys that SelectTextArtActivity.applyStyle reads into its working parameters.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class DefaultTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", 1);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontGraffiti);
        put("text_color", TextArtConstants.yellowColor);
        put("text_grad_top_color", 0xffff0000);
        put("text_grad_bottom_color", 0xff000000);

        put("border_text_size", 30);
        put("border_stroke_width", 1);
        put("border_paint_style", Paint.Style.STROKE);
        // The alpha byte is zero, so as an ARGB color int this border color is fully transparent.
        put("border_color", 0x00000000);
        put("border_grad_top_color", 0xffff0000);
        put("border_grad_bottom_color", 0xff000000);

    }
}
