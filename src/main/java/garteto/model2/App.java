package garteto.model2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An application known to the account service. The running app starts with only its uid (from
 * taldetor.properties); the session response fills in the rest.
 */
public class App {
    private int id = 0;
    private String uid = null;
    private String name = null;

    public App(String uid) {
        this.uid = uid;
    }

    public App(JSONObject json) throws JSONException {
        updateFromJson(json);
    }

    /**
     * Keys absent from json leave the fields unchanged.
     */
    public void updateFromJson(JSONObject json) throws JSONException {
        if (json.has("id")) id = json.getInt("id");
        if (json.has("uid")) uid = json.getString("uid");
        if (json.has("name")) name = json.getString("name");
    }

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
