/*
 * Callback contract taking a RequestOwner: a completion notice, a JSON result, and a step that
 * maps one JSONObject to another.
 */
package garteto.net;

import org.json.JSONObject;

interface ResponseCallback {
    void onComplete(RequestOwner heartBeatController, Integer paramInt1, Object paramObject, String paramString, int paramInt2);

    void onResult(RequestOwner paramRequestListener, JSONObject paramJSONObject);

    JSONObject transform(RequestOwner heartBeatController, JSONObject paramJSONObject);
}
