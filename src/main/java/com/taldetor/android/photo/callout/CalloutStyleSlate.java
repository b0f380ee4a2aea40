/*
 * Builds a callout style as a raw map from string keys to values: stroke width 4, STROKE paint
 * style, ARGB border, fill, gradient and text colors, text size 17, and the arlrdbd font path from
 * CalloutStyles.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class CalloutStyleSlate extends HashMap
{
	CalloutStyleSlate()
	{
		put("border_stroke_width", 4);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xFF553D21);
		put("border_grad_top_color", 0xFFFFFF00);
		put("border_grad_bottom_color", 0xFFFFFF00);
		put("fill_color", 0xFF806753);
		put("fill_grad_top_color", 0xFFFFFF00);
		put("fill_grad_bottom_color", 0xFFFFFF00);
		put("text_color", 0xFFFFFFFF);
		put("text_size", 17);
		put("text_font_type_path", CalloutStyles.arlrdbdFontPath);
	}
}
