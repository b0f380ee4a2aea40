/*
 * Builds a gradient callout style map in which border_color and fill_color are -256. The border
 * pair and the fill pair both run from -14155820 at the top key to -16777216 at the bottom key.
 * The text is -1 in the showg font.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class GradientCalloutStyle extends HashMap {
   GradientCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-256));
      this.put("border_grad_top_color", Integer.valueOf(-14155820));
      this.put("border_grad_bottom_color", Integer.valueOf(-16777216));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-14155820));
      this.put("fill_grad_bottom_color", Integer.valueOf(-16777216));
      this.put("text_color", Integer.valueOf(-1));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.showgFontPath);
   }
}
