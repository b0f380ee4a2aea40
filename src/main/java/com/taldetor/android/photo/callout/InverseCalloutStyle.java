/*
 * Builds the style map that CalloutStyleAdapter uses for every icon-set preview. The fill is
 * -16777216, border and text are -1, and each gradient slot is -256. Its values equal
 * BlackFillCalloutStyle except for the arlrdbd font path.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class InverseCalloutStyle extends HashMap {
   InverseCalloutStyle() {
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
      this.put("text_font_type_path", CalloutStyles.arlrdbdFontPath);
   }
}
