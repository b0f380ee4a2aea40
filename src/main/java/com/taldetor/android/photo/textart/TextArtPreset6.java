/*
 * Preset map for white title-font text stroked at width 4 at size 30, with the gradients left at
 * yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset6 extends HashMap {
	TextArtPreset6() {
		put("text_size", 30);
		put("text_stroke_width", 4);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontTitle);
		put("text_color", Color.WHITE);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// The border is black and also stroked, at width 2; TextArtPreset4 has the same widths and
		// styles, with literal colours in place of WHITE and BLACK.
		put("border_text_size", 30);
		put("border_stroke_width", 2);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", Color.BLACK);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
