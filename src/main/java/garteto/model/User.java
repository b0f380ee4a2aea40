/*
 * Holds a user profile with its counts and albums, and converts both ways between JSON and fields.
 * fromJson reads the scalar keys and builds an Album for each entry of the albums array. toJson
 * writes the scalars and each album's own toJson. Activity2 copies six of these fields to and from
 * the garteto.model2 user type.
 */
package garteto.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User {

    private int id = 0;
    private String uname = null;
    private String name = null;
    private String avatar = null;
    private String profileUrl = null;
    private String socialType = null;
    private int picCount = 0;
    private int publicPicCount = 0;
    /**
     * Starts empty and is never replaced, so getAlbums returns this same live list.
     */
    private ArrayList albums = new ArrayList();

    public User() { }

    public User(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    /**
     * Missing keys keep their current values. Albums are appended rather than replacing the list,
     * so calling this twice on one object with an albums array doubles the entries. An element
     * that is not an object makes getJSONObject throw, leaving the albums before it already added.
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("uname")) {
            this.uname = json.getString("uname");
        }
        if (json.has("name")) {
            this.name = json.getString("name");
        }
        if (json.has("avatar")) {
            this.avatar = json.getString("avatar");
        }
        if (json.has("profile_url")) {
            this.profileUrl = json.getString("profile_url");
        }
        if (json.has("social_type")) {
            this.socialType = json.getString("social_type");
        }
        if (json.has("pic_count")) {
            this.setPicCount(json.getInt("pic_count"));
        }
        if (json.has("public_pic_count")) {
            this.setPublicPicCount(json.getInt("public_pic_count"));
        }

        if (json.has("albums")) {
            JSONArray albs = json.getJSONArray("albums");
            int l = albs.length();
            for (int i = 0; i < l; i++) { 
                Album a = new Album(albs.getJSONObject(i));
                this.albums.add(a);
            }
        }
    }
    
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.getId());
        json.put("uname", this.getUname());
        json.put("name", this.getName());
        json.put("avatar", this.getAvatar());
        json.put("profile_url", this.getProfileUrl());
        json.put("social_type", this.getSocialType());
        // public_pic_count is not written, so it does not survive a round trip through toJson and
        // fromJson.
        json.put("pic_count", this.getPicCount());
        JSONArray albs = new JSONArray();
        // Because of the unchecked cast, any non-Album item added to the list through getAlbums
        // throws ClassCastException here.
        for(Album a : (ArrayList<Album>) this.albums) {
            albs.put(a.toJson());
        }
        json.put("albums", albs);
        
        return json;
    }
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    /**
     * getUsername, getPictureUrl and getPhotoCount are aliases for uname, avatar and picCount.
     */
    public String getUsername() {
        return getUname();
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPictureUrl() {
        return getAvatar();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public ArrayList getAlbums() {
        return albums;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getPhotoCount() {
        return getPicCount();
    }
    
    public int getPublicPicCount() {
        return publicPicCount;
    }

    public void setPublicPicCount(int publicPicCount) {
        this.publicPicCount = publicPicCount;
    }
}
