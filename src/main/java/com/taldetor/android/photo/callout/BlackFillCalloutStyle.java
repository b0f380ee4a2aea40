/*
 * Builds a solid-fill callout style map with the fill in fill_color and both fill gradient slots
 * at -256. Border and text share the value -1. Every value matches InverseCalloutStyle except the
 * font path, which here is the title font.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class BlackFillCalloutStyle extends HashMap {
   BlackFillCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-1));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-16777216));
      this.put("fill_grad_top_color", Integer.valueOf(-256));
      this.put("fill_grad_bottom_color", Integer.valueOf(-256));
      this.put("text_color", Integer.valueOf(-1));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.titleFontPath);
   }
}
