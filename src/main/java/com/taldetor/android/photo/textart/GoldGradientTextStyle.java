/*
 * Preset style map whose instance initializer sets the thirteen keys
 * SelectTextArtActivity.applyStyle copies, with size 28 for both the text and border entries.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class GoldGradientTextStyle extends HashMap
{
    {
        put("text_size", 28);
        put("text_stroke_width", TextArtConstants.yellowColor);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontColins);
        put("text_color", TextArtConstants.yellowColor);

        put("text_grad_top_color", 0xfff85289);
        put("text_grad_bottom_color", 0xfff89870);

        put("border_text_size", 28);
        put("border_stroke_width", 1);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", 0x00000000);
        // Both border gradient keys hold TextArtConstants.yellowColor, so updateColorViews shows
        // border_color in the border swatches, and that color is fully transparent here.
        put("border_grad_top_color", TextArtConstants.yellowColor);
        put("border_grad_bottom_color", TextArtConstants.yellowColor);

    }
}
