/*
 * Turns Java values into JSON text and escapes strings for JSON string literals. toJsonValue picks
 * an encoding by runtime type and hands maps and lists to JsonMap and JsonArray, which call back
 * here for each value, so nested structures are encoded recursively. escapeInto appends into a
 * caller's buffer, which JsonMap uses to write keys without an extra copy.
 */
package garteto.json;

import java.util.List;
import java.util.Map;

public class JsonEncoder {
    public static String toJsonValue(Object object) {
        if (object == null) {
            return "null";
        }
        // Only strings are quoted here; their content is escaped first, so the text a"b becomes
        // "a\"b".
        if (object instanceof String) {
            return new StringBuffer().append("\"").append(escapeString((String) object)).append("\"").toString();
        }
        // NaN and the infinities have no JSON form and are written as null; finite Double and
        // Float values use Java's toString, for example 1.0E10.
        if (object instanceof Double) {
            if (((Double) object).isInfinite() || ((Double) object).isNaN()) {
                return "null";
            } else {
                return object.toString();
            }

        } else if (object instanceof Float) {
            if (!((Float) object).isInfinite() && !((Float) object).isNaN()) {
                return object.toString();
            } else {
                return "null";
            }

        } else if (object instanceof Number) {
            return object.toString();
        } else if (object instanceof Boolean) {
            return object.toString();
        } else if (object instanceof JsonSerializable) {
            return ((JsonSerializable) object).toJson();
        } else if (object instanceof Map) {
            return JsonMap.mapToJson((Map) object);
        }

        if (object instanceof List) {
            return JsonArray.listToJson((List) object);
        }
        // Any other type is written as its toString() result, without quotes or escaping.
        return object.toString();

    }

    /**
     * Returns the escaped content without surrounding quotes; a null argument gives null.
     */
    public static String escapeString(String s) {
        if (s == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            escapeInto(s, sb);
            return sb.toString();
        }
    }

    static void escapeInto(String s, StringBuffer sb) {
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            // Quote, backslash and slash get a leading backslash, and the common control
            // characters get their short escapes; because the switch matches those first, they
            // never reach the four-digit form below.
            switch (c) {

                case '"':
                    sb.append("\\\"");
                    break;

                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                default:
                    // control characters and the U+2000..U+20FF block are written as four-digit unicode escapes
                    if ((c >= 0 && c <= 31) || (c >= 127 && c <= 159) || (c >= 8192 && c <= 8447)) {
						// Integer.toHexString drops leading zeros, so the loop pads to four
						// digits: character 31 gives 1f, written as 001F after the escape prefix.
						String hexString = Integer.toHexString(c);
						sb.append("\\u");
						for (int k = 0; k < 4 - hexString.length(); k++) {
							sb.append('0');
						}
						sb.append(hexString.toUpperCase());
					} else {
						sb.append(c);
						break;
					}
            }
            i++;
        }
    }
}
