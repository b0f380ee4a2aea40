/*
 * Builds one callout style as a raw HashMap keyed by eleven strings for border, fill and text
 * settings. CalloutStyles creates a shared instance as a static final, so a later put on it
 * changes the style for every reader.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class AmberCalloutStyle extends HashMap {
   AmberCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-163143));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-15912));
      this.put("fill_grad_top_color", Integer.valueOf(-256));
      this.put("fill_grad_bottom_color", Integer.valueOf(-256));
      this.put("text_color", Integer.valueOf(-9633451));
      this.put("text_size", Integer.valueOf(17));
      // HashMap keeps this null value, so the key is present but get returns null, the same result
      // as for an absent key.
      this.put("text_font_type_path", null);
   }
}
