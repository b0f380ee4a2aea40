/*
 * Preset map for text stroked at width 5 in the arlrdbd font at size 30 with a literal colour, and
 * yellowColor in every gradient entry.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset3 extends HashMap {
	TextArtPreset3() {
		put("text_size", 30);
		put("text_stroke_width", 5);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontArlrdbd);
		put("text_color", 0xff8200a5);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// Filled width-1 border in a literal colour: the same stroke-over-fill layout as
		// TextArtPreset2, 7 and 8, but with a literal text colour in place of Color.WHITE.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.FILL);
		put("border_color", 0xfffffc0a);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
