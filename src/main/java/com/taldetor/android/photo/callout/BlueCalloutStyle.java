/*
 * Builds a solid callout style map in which border_color and fill_color are both -14024449. The
 * text is -1, every gradient slot holds -256, and the font is the title font path read from
 * CalloutStyles.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class BlueCalloutStyle extends HashMap {
   BlueCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-14024449));
      this.put("border_grad_top_color", Integer.valueOf(-256));
      this.put("border_grad_bottom_color", Integer.valueOf(-256));
      this.put("fill_color", Integer.valueOf(-14024449));
      this.put("fill_grad_top_color", Integer.valueOf(-256));
      this.put("fill_grad_bottom_color", Integer.valueOf(-256));
      this.put("text_color", Integer.valueOf(-1));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.titleFontPath);
   }
}
