/*
 * A HashMap that serializes itself as a JSON object. mapToJson walks the entries in the map's own
 * iteration order, and appendEntry writes each escaped, quoted key and its encoded value into the
 * one shared buffer; a null map gives the text null.
 */
package garteto.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonMap extends HashMap implements Map, JsonSerializable {

    /**
     * Writes "key":value into the given buffer; the key is escaped directly, while the value goes
     * through JsonEncoder.toJsonValue.
     */
    private static String appendEntry(String key, Object value, StringBuffer stringBuffer) {
        stringBuffer.append('\"');
        if (key == null) {
            stringBuffer.append("null");
        } else {
            JsonEncoder.escapeInto(key, stringBuffer);
        }
        stringBuffer.append('\"').append(':');
        stringBuffer.append(JsonEncoder.toJsonValue(value));
        return stringBuffer.toString();
    }

    public static String mapToJson(Map map) {
        if (map == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        boolean afterFirst = true;
        Iterator it = map.entrySet().iterator();
        sb.append('{');
        while (it.hasNext()) {
            if (afterFirst) {
                afterFirst = false;
            } else {
                sb.append(',');
            }
            Map.Entry entry = (Map.Entry) it.next();
            // String.valueOf turns non-string keys into their text, so an Integer key 5 is written
            // as "5", and a null key as "null".
            appendEntry(String.valueOf(entry.getKey()), entry.getValue(), sb);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String toJson() {
        return mapToJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

}
