/*
 * Preset map for black filled size 30 text in the armmod font, with every gradient entry left at
 * yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset21 extends HashMap {
	TextArtPreset21() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontArmmod);
		put("text_color", Color.BLACK);
		put("text_grad_top_color", TextArtConstants.yellowColor);
		put("text_grad_bottom_color", TextArtConstants.yellowColor);

		// border_color is Color.WHITE against the Color.BLACK text, stroked at width 1 and size
		// 30; these two are the only named Color constants in the map.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", Color.WHITE);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
