/*
 * Preset map for filled size 30 text in the hypmotizin font with a stroke width of 1 and a
 * two-literal text gradient; text_color is yellowColor.
 */
package com.taldetor.android.photo.textart;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

class TextArtPreset14 extends HashMap {
	TextArtPreset14() {
		put("text_size", 30);
		put("text_stroke_width", 1);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontHypmotizin);
		put("text_color", TextArtConstants.yellowColor);
		put("text_grad_top_color", 0xfff5f51d);
		put("text_grad_bottom_color", 0xfffa5a02);

		// border_color is Color.TRANSPARENT, whose alpha is zero, so a reader painting the width-1
		// border with this colour draws nothing visible while the map keeps the same key set as
		// the other presets.
		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", Color.TRANSPARENT);
		put("border_grad_top_color", TextArtConstants.yellowColor);
		put("border_grad_bottom_color", TextArtConstants.yellowColor);
	}
}
