/*
 * Preset style map set up by an instance initializer, holding the thirteen keys
 * SelectTextArtActivity.applyStyle copies into its styleParams.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class GreenTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", TextArtConstants.yellowColor);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontPorkys);
        put("text_color", TextArtConstants.yellowColor);

        put("text_grad_top_color", 0xfff9ebff);
        put("text_grad_bottom_color", 0xffb88efc);

        put("border_text_size", 30);
        put("border_stroke_width", 2);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", 0xff4d3569);
        // Both border gradient keys hold TextArtConstants.yellowColor, so updateColorViews shows
        // border_color 0xff4d3569 in both border swatches.
        put("border_grad_top_color", TextArtConstants.yellowColor);
        put("border_grad_bottom_color", TextArtConstants.yellowColor);

    }
}
