/*
 * Parses a rating of an item from JSON into BaseInteraction's fields, plus the rate value given.
 */
package garteto.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Rating extends BaseInteraction {

    private int rateValue = 0;
  
    public Rating() { }

    public Rating(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    /**
     * Keys are copied only when present. A created_at that does not match yyyy-MM-dd HH:mm:ss is
     * printed and dropped, so createdAt stays null on a new object while the other fields are
     * kept.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id"))
            this.id = json.getInt("id");
        if (json.has("rate_value"))
            this.rateValue = json.getInt("rate_value");
        if (json.has("item_id"))
            this.itemId = json.getInt("item_id");
        if (json.has("user_id"))
            this.userId = json.getInt("user_id");

        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            if (json.has("created_at"))
            this.createdAt = format.parse(json.getString("created_at"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
    }

}
