/*
 * Preset map for filled size 30 jokerman text with a two-literal text gradient, with text_color
 * set to yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset9 extends HashMap {
	TextArtPreset9() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontJokerman);
		put("text_color", TextArtConstants.yellowColor);
		put("text_grad_top_color", 0xfff8fe50);
		put("text_grad_bottom_color", 0xff55ff01);

		// Unlike TextArtPreset5 and TextArtPreset10, the border gradient here is its own pair
		// rather than a copy of the text pair, so the two pairs must be edited separately.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", TextArtConstants.yellowColor);
		put("border_grad_top_color", 0xfff6fe0f);
		put("border_grad_bottom_color", 0xff553d21);
	}
}
