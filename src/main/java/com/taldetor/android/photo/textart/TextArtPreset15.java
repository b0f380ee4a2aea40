/*
 * Preset map whose text entries describe a black stroke of width 4 in the title font at size 30.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset15 extends HashMap {
	TextArtPreset15() {
		put("text_size", 30);
		put("text_stroke_width", 4);
		put("text_paint_style", Paint.Style.STROKE);
		put("text_font_type_path", TextArtConstants.fontTitle);
		put("text_color", Color.BLACK);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// The border uses fill style in Color.RED, the reverse of presets such as TextArtPreset11,
		// whose text is filled and border stroked; gradients are yellowColor throughout.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.FILL);
		put("border_color", Color.RED);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
