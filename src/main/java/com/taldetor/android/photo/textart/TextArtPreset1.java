/*
 * Builds one text-art style as a string-keyed map: size 30 white text stroked at width 4 in the
 * title font, with both text gradient colours set to yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset1 extends HashMap {
	TextArtPreset1() {
		put("text_size", 30);
		put("text_stroke_width", 4);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontTitle);
		put("text_color", Color.WHITE);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// Border entries mirror the text size of 30 but use fill style, width 1 and a literal
		// colour; changing text_size alone would leave the two sizes apart.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.FILL);
		put("border_color", 0xff800190);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
