/*
 * Builds a mixed callout style map with a solid border, -16059905, whose gradient slots are -256.
 * The fill is a gradient pair from -10817025 to -10073342, with fill_color at -256. The text is -1
 * in the arlrdbd font.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class LimeCalloutStyle extends HashMap {
   LimeCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-16059905));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-10817025));
      this.put("fill_grad_bottom_color", Integer.valueOf(-10073342));
      this.put("text_color", Integer.valueOf(-1));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.arlrdbdFontPath);
   }
}
