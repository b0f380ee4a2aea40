/*
 * Preset style map filled by an instance initializer with the thirteen keys
 * SelectTextArtActivity.applyStyle copies, pairing a FILL text layer with a STROKE border whose
 * border_stroke_width is 2.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class YellowStrokeTextStyle extends HashMap
{
    {
        put("text_size", 30);
        put("text_stroke_width", TextArtConstants.yellowColor);
        put("text_paint_style", Paint.Style.FILL);
        put("text_font_type_path", TextArtConstants.fontShowg);
        put("text_color", 0xfffff603);

        // Both gradient pairs hold TextArtConstants.yellowColor, so the swatches in
        // updateColorViews show text_color 0xfffff603 and border_color 0xffff8702 instead.
        put("text_grad_top_color", TextArtConstants.yellowColor);
        put("text_grad_bottom_color", TextArtConstants.yellowColor);

        put("border_text_size", 30);
        put("border_stroke_width", 2);
        put("border_paint_style", Paint.Style.STROKE);
        put("border_color", 0xffff8702);
        put("border_grad_top_color", TextArtConstants.yellowColor);
        put("border_grad_bottom_color", TextArtConstants.yellowColor);

    }
}
