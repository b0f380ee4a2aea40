/*
 * Preset map for filled size 30 text in the arlrdbd font, with text_color set to yellowColor plus
 * a two-literal text gradient.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset17 extends HashMap {
	TextArtPreset17() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontArlrdbd);
		put("text_color", TextArtConstants.yellowColor);
		put("text_grad_top_color", 0xff5af1ff);
		put("text_grad_bottom_color", 0xff664b02);

		// border_color is a literal of its own, while both ends of the border gradient stay at
		// yellowColor, so only the text side carries a distinct gradient pair.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xff0af1ff);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
