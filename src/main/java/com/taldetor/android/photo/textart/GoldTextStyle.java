/*
 * Preset style map filled by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle copies, pairing a FILL text layer with a STROKE border whose
 * border_stroke_width is 2.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class GoldTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", 1);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontArmshot);
        put("text_color", TextArtConstants.yellowColor);

        put("text_grad_top_color", 0xfffce400);
        put("text_grad_bottom_color", 0xfffc9e00);

        put("border_text_size", 30);
        put("border_stroke_width", 2);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", TextArtConstants.yellowColor);
        // The text and border layers each get their own opaque gradient pair.
        put("border_grad_top_color", 0xff4dd214);
        put("border_grad_bottom_color", 0xff185f66);

    }
}
