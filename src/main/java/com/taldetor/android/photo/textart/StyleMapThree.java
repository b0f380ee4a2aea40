/*
 * Preset text-art style as a raw map of string keys to boxed values. Here the text layer is
 * stroked and the border layer filled, the reverse of DefaultStyleMap.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class StyleMapThree extends HashMap
{
    StyleMapThree() {
        this.put("text_size", 25);
        this.put("text_stroke_width", 1);
        this.put("text_paint_style", Paint.Style.STROKE);
        this.put("text_font_type_path", TextArtConstants.fontCrafl);
        // The text gets a literal plain color, with both gradient ends at
        // TextArtConstants.yellowColor, the marker the color listeners treat as unset.
        this.put("text_color", -65429);
        this.put("text_grad_top_color", TextArtConstants.yellowColor);
        this.put("text_grad_bottom_color", TextArtConstants.yellowColor);
        this.put("border_text_size", 25);
        this.put("border_stroke_width", TextArtConstants.yellowColor);
        this.put("border_paint_style", Paint.Style.FILL);
        this.put("border_color", -65429);
        this.put("border_grad_top_color", TextArtConstants.yellowColor);
        this.put("border_grad_bottom_color", TextArtConstants.yellowColor);
    }
}
