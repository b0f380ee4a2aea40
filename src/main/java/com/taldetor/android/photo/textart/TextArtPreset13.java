/*
 * Preset map for filled size 25 text in the arlrdbd font. It shares its text and border colour
 * literals with TextArtPreset22 and TextArtPreset19 and differs from them only in font or size.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset13 extends HashMap {
	TextArtPreset13() {
		put("text_size", 25);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontArlrdbd);
		put("text_color", 0xff806753);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// The border size of 25 matches text_size, and the border is a width-1 stroke.
		put("border_text_size", 25);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xff553d21);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
