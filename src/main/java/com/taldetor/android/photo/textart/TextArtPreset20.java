/*
 * Preset map for filled size 30 armmod text whose colour comes from a top-and-bottom literal pair,
 * with text_color set to yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset20 extends HashMap {
	TextArtPreset20() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontArmmod);
		put("text_color", TextArtConstants.yellowColor);
		put("text_grad_top_color", 0xffff0000);
		put("text_grad_bottom_color", 0xff000000);

		// The border copies the text gradient pair and uses yellowColor as border_color, the same
		// pattern as TextArtPreset10 and TextArtPreset5.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", TextArtConstants.yellowColor);
		put("border_grad_top_color", 0xffff0000);
		put("border_grad_bottom_color", 0xff000000);
	}
}
