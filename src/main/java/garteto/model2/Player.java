/*
 * Builds a player's state from a JSON object. Dates are parsed with the shared
 * DateFormats.DATE_FORMAT, and the two preference fields are read from JSON text embedded as
 * strings. Keys that are not present keep their defaults of zero, null or an empty object.
 * getJson, getData and toJson all return the same user preferences object, not a full
 * serialization of the player, and getBalance reports only the first currency.
 */
package garteto.model2;

import garteto.util.DateFormats;

import org.json.JSONException;
import org.json.JSONObject;

public class Player {
    
    private int id = 0;
    private java.util.Date installDate = null;
    private java.util.Date lastUsedAt              = null;
    private int totalPlays                 = 0;
    private JSONObject userPrefs           = new JSONObject();
    private JSONObject appPrefs            = new JSONObject();
    private int balanceCurrency1           = 0;
    private int balanceCurrency2           = 0;

    
    public Player(JSONObject json) throws java.text.ParseException, JSONException {
        fromJson(json);
    }
    
    
    public void fromJson(JSONObject json) throws java.text.ParseException, JSONException {
        if (json.has("id"))                 id                     = json.getInt("id");
        // A date string that does not match DATE_FORMAT throws ParseException, which fromJson
        // passes on. Fields assigned before that point keep their new values.
        if (json.has("install_date"))       installDate            = DateFormats.DATE_FORMAT.parse(json.getString("install_date"));
        if (json.has("last_used_at"))       lastUsedAt             = DateFormats.DATE_FORMAT.parse(json.getString("last_used_at"));
        if (json.has("total_plays"))        totalPlays             = json.getInt("total_plays");        
        if (json.has("user_prefs")) {
            String s = json.getString("user_prefs");         
            // An empty preference string is read as an empty object, because new JSONObject throws
            // on blank input.
            if (s == null || "".equals(s)) s = "{}";
            userPrefs = new JSONObject(s);
        }
        if (json.has("app_prefs")) {
            String s = json.getString("app_prefs");
            if (s == null || "".equals(s)) s = "{}";
            appPrefs = new JSONObject(s);
        }
        // The keys must be spelled ballance_currency1 and ballance_currency2 exactly as here. Any
        // other spelling leaves the balances at their current values.
        if (json.has("ballance_currency1")) balanceCurrency1      = json.getInt("ballance_currency1");        
        if (json.has("ballance_currency2")) balanceCurrency2      = json.getInt("ballance_currency2");
        
    }
    
    /**
     * Returns the live object, so edits made by callers change this player's preferences.
     */
    public JSONObject getUserPrefs() {
        return userPrefs;
    }

    public JSONObject getJson() {
        return getUserPrefs();
    }

    public JSONObject getData() {
        return getUserPrefs();
    }

    public JSONObject toJson() {
        return getUserPrefs();
    }

    public int getBalance() {
        return getBalanceCurrency1();
    }

    public int getBalanceCurrency1() {
        return balanceCurrency1;
    }
}
