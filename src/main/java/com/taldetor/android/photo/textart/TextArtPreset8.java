/*
 * Preset map for white arlrdbd text stroked at width 5 at size 30, with every gradient slot
 * holding yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset8 extends HashMap {
	TextArtPreset8() {
		put("text_size", 30);
		put("text_stroke_width", 5);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontArlrdbd);
		put("text_color", Color.WHITE);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// The filled border uses Color.BLACK; all other values match TextArtPreset2 and
		// TextArtPreset7.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.FILL);
		put("border_color", Color.BLACK);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
