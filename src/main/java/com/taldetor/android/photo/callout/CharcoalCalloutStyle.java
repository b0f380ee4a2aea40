/*
 * A preset callout style: a raw map from style keys to boxed Integer colors and sizes, a
 * Paint.Style and a font path string, filled once by the constructor.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * Preset callout style: charcoal fill fading to black, white text.
 */
class CharcoalCalloutStyle extends HashMap
{
	CharcoalCalloutStyle()
	{
		put("border_stroke_width", 3);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xFF1A1A1A);
		put("border_grad_top_color", 0xFF1A1A1A);
		put("border_grad_bottom_color", 0xFF1A1A1A);
		put("fill_color", 0xFF4A4A4A);
		put("fill_grad_top_color", 0xFF4A4A4A);
		// Unlike the border, whose gradient ends both equal border_color, the fill gradient has
		// two different ends.
		put("fill_grad_bottom_color", 0xFF111111);
		put("text_color", 0xFFFFFFFF);
		put("text_size", 17);
		put("text_font_type_path", CalloutStyles.arlrdbdFontPath);
	}
}
