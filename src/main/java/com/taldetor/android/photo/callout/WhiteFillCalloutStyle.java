/*
 * Builds a solid callout style map with a stroke width of 5, border and text at -16777216 and a
 * fill of -1. Every gradient slot holds -256.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class WhiteFillCalloutStyle extends HashMap {
   WhiteFillCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(5));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-16777216));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-1));
      this.put("fill_grad_top_color", Integer.valueOf(-256));
      this.put("fill_grad_bottom_color", Integer.valueOf(-256));
      this.put("text_color", Integer.valueOf(-16777216));
      this.put("text_size", Integer.valueOf(17));
      // A null value keeps the key present while get returns null.
      this.put("text_font_type_path", null);
   }
}
