/*
 * Preset map for filled size 30 title-font text with one literal used for both text_color and
 * border_color.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset25 extends HashMap {
	TextArtPreset25() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontTitle);
		put("text_color", 0xff787676);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// Apart from that shared literal, this map holds the same values as TextArtPreset23 and
		// TextArtPreset24, including a width-1 stroked border.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xff787676);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
