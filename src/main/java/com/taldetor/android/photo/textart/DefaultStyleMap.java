/*
 * Default text-art style, stored as a raw map from string keys to boxed values: size, stroke
 * width, paint style, font path, plain color and gradient ends for the text and for its border.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class DefaultStyleMap extends HashMap
{
    DefaultStyleMap() {
        this.put("text_size", 27);
        this.put("text_stroke_width", 1);
        this.put("text_paint_style", Paint.Style.FILL);
        this.put("text_font_type_path", TextArtConstants.fontDouble);
        // The plain colors here hold TextArtConstants.yellowColor, the marker the color listeners
        // treat as unset, while the gradient ends are given literal colors.
        this.put("text_color", TextArtConstants.yellowColor);
        this.put("text_grad_top_color", -9568256);
        this.put("text_grad_bottom_color", -65536);
        this.put("border_text_size", 27);
        this.put("border_stroke_width", 1);
        this.put("border_paint_style", Paint.Style.STROKE);
        this.put("border_color", TextArtConstants.yellowColor);
        this.put("border_grad_top_color", -2457);
        this.put("border_grad_bottom_color", -56818);
    }
}
