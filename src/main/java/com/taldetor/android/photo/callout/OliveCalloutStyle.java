/*
 * Builds a mixed callout style map with a solid border, -11250856, and a fill gradient from
 * -328966 to -8224126, with fill_color at -256. The text reuses the border value, and the font is
 * the title path.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class OliveCalloutStyle extends HashMap {
   OliveCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-11250856));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-328966));
      this.put("fill_grad_bottom_color", Integer.valueOf(-8224126));
      this.put("text_color", Integer.valueOf(-11250856));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.titleFontPath);
   }
}
