/*
 * Preset map for title-font text stroked at width 4 at size 30 in a literal colour.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset4 extends HashMap {
	TextArtPreset4() {
		put("text_size", 30);
		put("text_stroke_width", 4);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontTitle);
		put("text_color", 0xffff93bc);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// Both layers are stroked here, the border at width 2 in its own literal colour, unlike
		// presets such as TextArtPreset1 that fill the border; gradients stay at yellowColor.
		put("border_text_size", 30);
		put("border_stroke_width", 2);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xfff11869);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
