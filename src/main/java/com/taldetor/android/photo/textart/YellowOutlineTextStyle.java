/*
 * Preset style map filled by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle copies; the text layer is STROKE with width 4 and the border
 * layer is FILL.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class YellowOutlineTextStyle extends HashMap
{
    {

        put("text_size", 30);
        put("text_stroke_width", 4);
        put("text_paint_style", Paint.Style.STROKE);
        put("text_font_type_path", TextArtConstants.fontCyhr);
        put("text_color", TextArtConstants.yellowColor);

        put("text_grad_top_color", 0xffffda5c);
        put("text_grad_bottom_color", 0xffff9220);

        put("border_text_size", 30);
        put("border_stroke_width", 1);
        put("border_paint_style", Paint.Style.FILL);
        put("border_color", TextArtConstants.yellowColor);
        // These are the same two colors that SilverTextStyle uses for its text gradient.
        put("border_grad_top_color", 0xff97999c);
        put("border_grad_bottom_color", 0xffc5c7c9);

    }
}
