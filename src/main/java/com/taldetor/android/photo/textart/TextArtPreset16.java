/*
 * Preset map for text stroked at width 5 in the title font with a literal text colour, at size 30.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset16 extends HashMap {
	TextArtPreset16() {
		put("text_size", 30);
		put("text_stroke_width", 5);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontTitle);
		put("text_color", 0xff545358);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// The border is filled at width 2, with border_color set to yellowColor and its own top
		// and bottom gradient literals, the only gradient pair in this map that is not
		// yellowColor.
		put("border_text_size", 30);
		put("border_stroke_width", 2);
		put("border_paint_style", Paint.Style.FILL);
		put("border_color", TextArtConstants.yellowColor);
		put("border_grad_top_color", 0xfffafafa);
		put("border_grad_bottom_color", 0xff828282);
	}
}
