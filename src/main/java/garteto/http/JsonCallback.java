package garteto.http;

import org.json.JSONObject;

/**
 * Outcome of an asynchronous JSON request.
 */
public interface JsonCallback {

    void onSuccess(JSONObject json);

    /**
     * json is whatever could be read before the failure, possibly null.
     */
    void onError(JSONObject json, Exception e);
}
