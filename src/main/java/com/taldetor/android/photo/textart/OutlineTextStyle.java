/*
 * Preset style map filled by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle copies; unlike DefaultTextStyle, the text layer is STROKE and
 * the border layer is FILL.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class OutlineTextStyle extends HashMap
{
    {

        put("text_size", 25);
        put("text_stroke_width", 1);
        put("text_paint_style", Paint.Style.STROKE);
        put("text_font_type_path", TextArtConstants.fontCrafl);
        put("text_color", 0xffffffff);

        // These hold TextArtConstants.yellowColor, so updateColorViews shows text_color 0xffffffff
        // in the text swatches, and the border keys below do the same with border_color.
        put("text_grad_top_color", TextArtConstants.yellowColor);
        put("text_grad_bottom_color", TextArtConstants.yellowColor);

        put("border_text_size", 25);
        put("border_stroke_width", TextArtConstants.yellowColor);
        put("border_paint_style", Paint.Style.FILL);
        put("border_color", 0xffffffff);
        put("border_grad_top_color", TextArtConstants.yellowColor);
        put("border_grad_bottom_color", TextArtConstants.yellowColor);

    }
}
