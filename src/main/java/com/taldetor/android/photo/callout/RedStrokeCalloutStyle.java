/*
 * Builds a mixed callout style map with a solid -65536 border and a fill gradient from -65536 to
 * -16777216, with fill_color at -256. The text is -150091 in the arlrdbd font.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class RedStrokeCalloutStyle extends HashMap {
   RedStrokeCalloutStyle() {
      // The stroke width is 2 here, against 4 in most of the other style maps.
      this.put("border_stroke_width", Integer.valueOf(2));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-65536));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-65536));
      this.put("fill_grad_bottom_color", Integer.valueOf(-16777216));
      this.put("text_color", Integer.valueOf(-150091));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.arlrdbdFontPath);
   }
}
