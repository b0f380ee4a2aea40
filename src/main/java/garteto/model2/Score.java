/*
 * Holds a score's id and points read from a JSON object. Missing keys leave both at zero, and only
 * the id has a getter.
 */
package garteto.model2;

import org.json.JSONException;
import org.json.JSONObject;

public final class Score {
    private int                     id;   
    private int                     points      = 0;
    
    public Score() {
        
    }
    
    public Score(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id")) id = json.getInt("id");
        if (json.has("points")) points = json.getInt("points");
    }
    
    public int getId() {
        return id;
    }
}
