/*
 * A preset style map with the same eleven keys as the other presets, filled in the constructor and
 * differing only in colors and font path.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * Preset callout style: rose fill fading to light pink, dark red text.
 */
class RoseCalloutStyle extends HashMap
{
	RoseCalloutStyle()
	{
		put("border_stroke_width", 3);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xFFB0174F);
		put("border_grad_top_color", 0xFFB0174F);
		put("border_grad_bottom_color", 0xFFB0174F);
		put("fill_color", 0xFFFF8FB1);
		put("fill_grad_top_color", 0xFFFF8FB1);
		// The fill gradient runs to a second color, while the border gradient stays on
		// border_color.
		put("fill_grad_bottom_color", 0xFFFFD6E3);
		put("text_color", 0xFF7A0A2E);
		put("text_size", 17);
		put("text_font_type_path", CalloutStyles.showgFontPath);
	}
}
