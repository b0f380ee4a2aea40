/*
 * Builds a callout style map whose fill comes as a top and bottom gradient pair, with fill_color
 * set to -256. The border is a solid value, and its gradient slots hold -256.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class AmberTextCalloutStyle extends HashMap {
   AmberTextCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-15121));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-15121));
      this.put("fill_grad_bottom_color", Integer.valueOf(-10066330));
      this.put("text_color", Integer.valueOf(-11452083));
      this.put("text_size", Integer.valueOf(17));
      // CalloutStyles assigns its font path fields before it builds any style, so this read gets
      // the path string rather than null.
      this.put("text_font_type_path", CalloutStyles.arlrdbdFontPath);
   }
}
