/*
 * Builds a solid callout style map with three distinct values: border -30974, fill -2557 and text
 * -6076411. Every gradient slot holds -256, and the font is the showg path from CalloutStyles.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class OrangeCalloutStyle extends HashMap {

   OrangeCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-30974));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-2557));
      this.put("fill_grad_top_color", Integer.valueOf(-256));
      this.put("fill_grad_bottom_color", Integer.valueOf(-256));
      this.put("text_color", Integer.valueOf(-6076411));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.showgFontPath);
   }
}
