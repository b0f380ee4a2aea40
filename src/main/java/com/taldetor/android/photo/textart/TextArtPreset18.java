/*
 * Same layout as TextArtPreset17 (filled size 30 arlrdbd text with a literal text gradient), but
 * with different top and bottom literals.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset18 extends HashMap {
	TextArtPreset18() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontArlrdbd);
		put("text_color", TextArtConstants.yellowColor);
		put("text_grad_top_color", 0xffffc4ef);
		put("text_grad_bottom_color", 0xff666666);

		// border_color equals text_grad_top_color here, so the stroke matches the top of the text
		// gradient; the border gradients stay at yellowColor.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xffffc4ef);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
