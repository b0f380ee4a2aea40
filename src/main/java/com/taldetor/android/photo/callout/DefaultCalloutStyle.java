/*
 * A preset style map with the same eleven keys as the other presets, filled in the constructor;
 * here every gradient has equal ends, so fill and border each keep a single color.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * Preset callout style: black outline, white fill, black text.
 */
class DefaultCalloutStyle extends HashMap
{
	DefaultCalloutStyle()
	{
		put("border_stroke_width", 3);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", 0xFF000000);
		put("border_grad_top_color", 0xFF000000);
		put("border_grad_bottom_color", 0xFF000000);
		put("fill_color", 0xFFFFFFFF);
		put("fill_grad_top_color", 0xFFFFFFFF);
		put("fill_grad_bottom_color", 0xFFFFFFFF);
		put("text_color", 0xFF000000);
		put("text_size", 17);
		put("text_font_type_path", CalloutStyles.titleFontPath);
	}
}
