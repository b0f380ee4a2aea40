/*
 * Preset map for size 30 text stroked at width 5 in a literal colour over a filled width-1 border
 * in a second literal.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset26 extends HashMap {
	TextArtPreset26() {
		put("text_size", 30);
		put("text_stroke_width", 5);
		put("text_paint_style", Paint.Style.STROKE);
		// The key is stored with a null value, so containsKey reports it while get returns null,
		// the same result as for a missing key; a reader that loads a typeface from this path has
		// to handle null.
		put("text_font_type_path", null);
		put("text_color", 0xff9d0003);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.FILL);
		put("border_color", 0xfffcbf88);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
