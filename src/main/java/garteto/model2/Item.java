package garteto.model2;

import org.json.JSONObject;

/**
 * One entry of the app market list ("app_market"), kept as received.
 */
public class Item {
    private final JSONObject json;

    public Item(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
