/*
 * Holds one achievement record filled from a JSON object. fromJson copies each key that is present
 * into its field and leaves absent keys at their current values, so it can be called again to
 * patch an existing instance. Award names in the awards array are looked up through the Settings
 * of the Session singleton. The awards are filled only once that session has settings; otherwise
 * the array is skipped without error.
 */
package garteto.model2;

import java.util.ArrayList;

import garteto.account.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Achievement {
    private int                         id;
    private String                      title;
    private String                      goal;
    private int                         appMode;
    private int                         appId;
    private String                      achievedImage;
    private String                      unachievedImage;
    /**
     * Holds whatever Settings.getAward returns for each name. Each fromJson call appends, so
     * parsing the same JSON twice adds the entries again.
     */
    private ArrayList                   awards      = new ArrayList();
    /**
     * Stays level when the JSON has no type key.
     */
    private Category                    type        = Category.level;
    
    public Achievement() {
        
    }

    public Achievement(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id")) setId(json.getInt("id"));
        if (json.has("title")) title = json.getString("title");
        if (json.has("goal")) goal = json.getString("goal");
        if (json.has("app_mode")) appMode = json.getInt("app_mode");
        if (json.has("app_id")) appId = json.getInt("app_id");
        
        if (json.has("achieved_image")) setAchievedImage(json.getString("achieved_image"));
        if (json.has("unachieved_image")) setUnachievedImage(json.getString("unachieved_image"));
       
        Settings settings = Session.getInstance().getSettings();   
        if (settings != null && json.has("awards")) {
            JSONArray as = json.getJSONArray("awards");
            for (int i=0; i<as.length(); i++) {
                awards.add(settings.getAward(as.getString(i)));
            }
        }
        // valueOf needs the exact lower-case constant name. A value such as Level throws
        // IllegalArgumentException, which fromJson does not catch.
        if (json.has("type")) type = Category.valueOf(json.getString("type"));
    }

    public void setId(int id) {
        this.id = id;
    }
    
    public void setAchievedImage(String achievedImage) {
        this.achievedImage = achievedImage;
    }

    public void setUnachievedImage(String unachievedImage) {
        this.unachievedImage = unachievedImage;
    }
    
    
}
