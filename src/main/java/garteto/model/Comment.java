/*
 * Parses a comment on an item from JSON into the fields inherited from BaseInteraction, plus its
 * body text.
 */
package garteto.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment extends BaseInteraction {

    private String body = null;
  
    public Comment() { }

    public Comment(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    /**
     * Copies only keys that are present. A created_at not in yyyy-MM-dd HH:mm:ss form is printed
     * and skipped, which leaves createdAt null on a new object. The user and extra fields are not
     * touched.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id"))
            this.id = json.getInt("id");
        if (json.has("item_id"))
            this.itemId = json.getInt("item_id");
        if (json.has("body"))
            this.body = json.getString("body");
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

    public String getBody() {
        return body;
    }
    
}
