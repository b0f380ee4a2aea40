/*
 * Immutable holder for a reply's data, tag, status code and priority.
 */
package garteto.net;

import org.json.JSONArray;
import org.json.JSONObject;

public class Response {
    private final Object data;
    private final String tag;
    private final int statusCode;
    private final Integer priority;

    private final boolean json;

    public Response(Object data, String tag, int statusCode, Integer priority) {
        this.data = data;
        this.tag = tag;
        this.statusCode = statusCode;
        this.priority = priority;
        this.json = data instanceof JSONArray;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Casts without checking, so a JSONArray or other non-object data throws ClassCastException,
     * and null data returns null.
     */
    public JSONObject getJsonObject() {
        return (JSONObject) data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
