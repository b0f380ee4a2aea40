/*
 * Preset map for filled size 30 text in the armmod font; its text and border colour literals are
 * the same pair used by TextArtPreset13 and TextArtPreset22.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset19 extends HashMap {
	TextArtPreset19() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontArmmod);
		put("text_color", 0xff806753);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// Width-1 stroked border at the same size of 30, with both border gradient ends at
		// yellowColor.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xff553d21);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
