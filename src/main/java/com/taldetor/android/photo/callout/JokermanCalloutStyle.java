/*
 * Builds a gradient callout style map in which border_color and fill_color are -256. The border
 * and fill gradient pairs differ from each other. text_color equals border_grad_bottom_color,
 * -11191007, and the font is the jokerman path.
 */
package com.taldetor.android.photo.callout;

import android.graphics.Paint;

import java.util.HashMap;

class JokermanCalloutStyle extends HashMap {
   JokermanCalloutStyle() {
      this.put("border_stroke_width", Integer.valueOf(4));
      this.put("border_paint_style", Paint.Style.STROKE);
      this.put("border_color", Integer.valueOf(-256));
      this.put("border_grad_top_color", Integer.valueOf(-590321));
      this.put("border_grad_bottom_color", Integer.valueOf(-11191007));
      this.put("fill_color", Integer.valueOf(-256));
      this.put("fill_grad_top_color", Integer.valueOf(-459184));
      this.put("fill_grad_bottom_color", Integer.valueOf(-11141375));
      this.put("text_color", Integer.valueOf(-11191007));
      this.put("text_size", Integer.valueOf(17));
      this.put("text_font_type_path", CalloutStyles.jokermanFontPath);
   }
}
