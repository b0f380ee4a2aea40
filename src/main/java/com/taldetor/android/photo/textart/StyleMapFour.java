/*
 * Preset text-art style as a raw map of string keys to boxed values. Unlike the stroked border of
 * DefaultStyleMap, both the text layer and the border layer use Paint.Style.FILL here.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class StyleMapFour extends HashMap
{
    StyleMapFour() {
        this.put("text_size", 27);
        this.put("text_stroke_width", TextArtConstants.yellowColor);
        this.put("text_paint_style", Paint.Style.FILL);
        this.put("text_font_type_path", TextArtConstants.fontItal);
        this.put("text_color", TextArtConstants.yellowColor);
        this.put("text_grad_top_color", -16737824);
        this.put("text_grad_bottom_color", -16625781);
        this.put("border_text_size", 27);
        this.put("border_stroke_width", TextArtConstants.yellowColor);
        this.put("border_paint_style", Paint.Style.FILL);
        // The border's plain color is 0, and its gradient ends hold TextArtConstants.yellowColor,
        // the marker the color listeners treat as unset.
        this.put("border_color", 0);
        this.put("border_grad_top_color", TextArtConstants.yellowColor);
        this.put("border_grad_bottom_color", TextArtConstants.yellowColor);
    }
}
