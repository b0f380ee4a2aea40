package com.taldetor.android.photo.textart;

import android.graphics.Paint;

import java.util.HashMap;

/**
 * Shared instance held as presetStyle32; the text and border halves use the same two gradient
 * ends.
 */
class TextArtPreset5 extends HashMap {
	TextArtPreset5() {
		put("text_size", 30);
		put("text_stroke_width", TextArtConstants.yellowColor);
		put("text_paint_style", Paint.Style.FILL);
		put("text_font_type_path", TextArtConstants.fontJokerman);
		put("text_color", TextArtConstants.yellowColor);
		put("text_grad_top_color", 0xff3dfffd);
		put("text_grad_bottom_color", 0xffff2cdf);

		put("border_text_size", 30);
		put("border_stroke_width", 1);
		put("border_paint_style", Paint.Style.STROKE);
		put("border_color", TextArtConstants.yellowColor);
		put("border_grad_top_color", 0xff3dfffd);
		put("border_grad_bottom_color", 0xffff2cdf);
	}
}
