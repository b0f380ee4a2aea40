/*
 * An ArrayList that serializes itself as a JSON array. listToJson writes each element through
 * JsonEncoder.toJsonValue, which calls back into listToJson or JsonMap.mapToJson for nested lists
 * and maps. A null list yields the text null, and an empty one yields [].
 */
package garteto.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonArray extends ArrayList implements List, JsonSerializable {

    public static String listToJson(List list) {
        if (list == null) {
            return "null";
        }
        // True only before the first element, so every element but the first is preceded by a
        // comma: a list of 1, null and "a" gives [1,null,"a"].
        boolean afterFirst = true;
        StringBuffer sb = new StringBuffer();
        Iterator it = list.iterator();
        sb.append('[');
        while (it.hasNext()) {
            if (afterFirst) {
                afterFirst = false;
            } else {
                sb.append(',');
            }
            Object v = it.next();
            if (v == null) {
                sb.append("null");
                continue;
			}
            sb.append(JsonEncoder.toJsonValue(v));
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public String toJson() {
        return listToJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }

}
