/*
 * Builds a map of text-drawing settings from a JSON style object and a package path. Sizes and
 * stroke widths are copied as Integers, and paint styles and the font path as strings. Six hex
 * color strings, three for the text and three for its border, are parsed into int color values.
 * text_path_from_sdcard is always true.
 */
package com.taldetor.android.photo.shop;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class TextStyleParams extends HashMap
{
  /**
   * A missing key or a value of the wrong type throws JSONException from getInt or getString; a
   * color string that is not hex throws NumberFormatException from Long.parseLong.
   */
  TextStyleParams(String paramString, JSONObject paramJSONObject)
    throws JSONException
  {
    put("text_path_from_sdcard", Boolean.valueOf(true));
    put("text_package_path", paramString);
    put("text_size", Integer.valueOf(paramJSONObject.getInt("text_size")));
    put("text_stroke_width", Integer.valueOf(paramJSONObject.getInt("text_stroke_width")));
    put("text_paint_style", paramJSONObject.getString("text_paint_style"));
    put("text_font_type_path", paramJSONObject.getString("text_font_type_path"));
    // Colors are hex strings; parsed as long so ARGB values above 0x7FFFFFFF fit before narrowing
    int i = (int)(0xFFFFFFFF & Long.parseLong(paramJSONObject.getString("text_color"), 16));
    // For example, "FF336699" parses to 4281558681, and the int cast keeps the low 32 bits, giving
    // -13408615, which has the same ARGB bits.
    int j = (int)(0xFFFFFFFF & Long.parseLong(paramJSONObject.getString("text_grad_top_color"), 16));
    int k = (int)(0xFFFFFFFF & Long.parseLong(paramJSONObject.getString("text_grad_bottom_color"), 16));
    put("text_color", Integer.valueOf(i));
    put("text_grad_top_color", Integer.valueOf(j));
    put("text_grad_bottom_color", Integer.valueOf(k));
    put("border_text_size", Integer.valueOf(paramJSONObject.getInt("border_text_size")));
    put("border_stroke_width", Integer.valueOf(paramJSONObject.getInt("border_stroke_width")));
    put("border_paint_style", paramJSONObject.getString("border_paint_style"));
    // The border colors are parsed the same way as the text colors: the base-16 string is read as
    // a long and then narrowed to an int.
    int m = (int)(0xFFFFFFFF & Long.parseLong(paramJSONObject.getString("border_color"), 16));
    int n = (int)(0xFFFFFFFF & Long.parseLong(paramJSONObject.getString("border_grad_top_color"), 16));
    int i1 = (int)(0xFFFFFFFF & Long.parseLong(paramJSONObject.getString("border_grad_bottom_color"), 16));
    put("border_color", Integer.valueOf(m));
    put("border_grad_top_color", Integer.valueOf(n));
    put("border_grad_bottom_color", Integer.valueOf(i1));
  }
}
