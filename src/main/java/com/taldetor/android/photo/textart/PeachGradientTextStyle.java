/*
 * Preset style map built by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle copies, using size 30 for both layers.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class PeachGradientTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", TextArtConstants.yellowColor);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontShowg);
        put("text_color", TextArtConstants.yellowColor);

        put("text_grad_top_color", 0xfffeaef2);
        put("text_grad_bottom_color", 0xff654506);

        put("border_text_size", 30);
        put("border_stroke_width", 1);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", TextArtConstants.yellowColor);
        // The border gradient uses the same two colors as the text gradient.
        put("border_grad_top_color", 0xfffeaef2);
        put("border_grad_bottom_color", 0xff654506);

    }
}
