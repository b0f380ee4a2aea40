package garteto.model2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app extension data ("app_ext") of the session response: update notice settings and extras.
 */
public class Preferences {
    private final JSONObject json;

    public Preferences(JSONObject json) {
        this.json = json;
    }

    public boolean isForceUpdate() {
        return json.optBoolean("force_update", false);
    }

    public int getLatestVersion() {
        return json.optInt("latest_version", 0);
    }

    /**
     * Null when the data carries no "extras" object.
     */
    public JSONObject getExtras() {
        return json.optJSONObject("extras");
    }

    public String getTitle() {
        return json.optString("title", null);
    }

    public String getPackageName() {
        return json.optString("package_name", null);
    }

    /**
     * The whole "app_ext" object as received.
     */
    public JSONObject toJson() throws JSONException {
        return json;
    }

    public JSONObject toJsonObject() throws JSONException {
        return toJson();
    }
}
