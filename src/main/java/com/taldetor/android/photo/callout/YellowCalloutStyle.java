/*
 * Builds a gradient callout style map in which border_color and fill_color are -256. Both the
 * border and fill pairs run from -4212993 to -11716867, and the text is -16777216. The font path
 * is stored as null.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class YellowCalloutStyle extends HashMap {
   YellowCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-256));
      this.put("border_grad_top_color", Integer.valueOf(-4212993));
      this.put("border_grad_bottom_color", Integer.valueOf(-11716867));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-4212993));
      this.put("fill_grad_bottom_color", Integer.valueOf(-11716867));
      this.put("text_color", Integer.valueOf(-16777216));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", null);
   }
}
