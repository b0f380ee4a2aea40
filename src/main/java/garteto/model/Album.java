/*
 * Holds an album's id, title, creation time and photo counts, filled from JSON by fromJson and
 * written back by toJson. Keys that are absent leave the fields at their defaults of 0 or null.
 */
package garteto.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Album {

    private int id = 0;
    private String title = null;
    private Date createdAt = null;
    private int picCount = 0;
    private int publicPicCount = 0;

    public Album() { }

    public Album(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    /**
     * A new SimpleDateFormat is made on each call and uses the default locale and time zone. A
     * created_at that fails to parse is printed and ignored, so createdAt keeps its old value
     * while the other fields stay set.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id"))
            this.id = json.getInt("id");
        if (json.has("title"))
            this.title = json.getString("title");
        if (json.has("pic_count"))
            this.setPicCount(json.getInt("pic_count"));
        if (json.has("public_pic_count"))
            this.setPublicPicCount(json.getInt("public_pic_count"));
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            if (json.has("created_at"))
                this.createdAt = format.parse(json.getString("created_at"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * public_pic_count is not written. The Date is stored as an object rather than as formatted
     * text, and when it is null, put drops the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.getId());
        json.put("title", this.getTitle());
        json.put("pic_count", this.getPicCount());
        Object createdAt = this.getCreatedAt();
        json.put("created_at", createdAt);
        return json;
    }
    
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Alias of setTitle; setPhotoCount likewise feeds setPicCount.
     */
    public void setName(String name) {
        setTitle(name);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public void setPhotoCount(int photoCount) {
        setPicCount(photoCount);
    }

    public int getPicCount() {
        return picCount;
    }

    public int getPublicPicCount() {
        return publicPicCount;
    }

    public void setPublicPicCount(int publicPicCount) {
        this.publicPicCount = publicPicCount;
    }

}
