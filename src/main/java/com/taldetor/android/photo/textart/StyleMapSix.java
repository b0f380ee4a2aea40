/*
 * Preset text-art style as a raw map of string keys to boxed values. It has a filled text layer
 * with two gradient colors and a stroked border layer, both at size 28.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class StyleMapSix extends HashMap
{
    StyleMapSix() {
        this.put("text_size", 28);
        this.put("text_stroke_width", TextArtConstants.yellowColor);
        this.put("text_paint_style", Paint.Style.FILL);
        this.put("text_font_type_path", TextArtConstants.fontColins);
        this.put("text_color", TextArtConstants.yellowColor);
        this.put("text_grad_top_color", -13907001);
        this.put("text_grad_bottom_color", -11337520);
        this.put("border_text_size", 28);
        this.put("border_stroke_width", 1);
        this.put("border_paint_style", Paint.Style.STROKE);
        // The border gets a plain color of 0, and both of its gradient ends hold
        // TextArtConstants.yellowColor, which the color listeners treat as unset.
        this.put("border_color", 0);
        this.put("border_grad_top_color", TextArtConstants.yellowColor);
        this.put("border_grad_bottom_color", TextArtConstants.yellowColor);
    }
}
