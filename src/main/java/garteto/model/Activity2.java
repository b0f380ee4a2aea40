/*
 * Holds one activity entry, an action by a user on an item, that is read from JSON and written
 * back to it. fromJson copies the fields and toJson writes them out again. The nested author is
 * converted between the model User used for JSON and the garteto.model2.User kept in the author
 * field, through userFromModel and toUserModel. Several accessors return a different field than
 * their names suggest, so read the body before using one.
 */
package garteto.model;

import java.text.ParseException;
import java.util.Date;

import garteto.util.DateFormats;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity2 {

    private int id;
    private String action; 
    private int userId;
    /**
     * Kept as the garteto.model2 type; the JSON form passes through the model User on the way in
     * and out.
     */
    private garteto.model2.User author;
    private int itemId2; 
    private int itemOwnerId;
    private Date createdAt2;
    private String data;
    
    public Activity2() { }
    
    public Activity2(JSONObject json) throws ParseException, JSONException {
        fromJson(json);
    }
    
    /**
     * Only keys that are present are copied, so calling this on an existing object overwrites just
     * those fields. A created_at that does not match DATE_FORMAT throws ParseException out of
     * here, after the earlier fields are already set.
     */
    public void fromJson(JSONObject json) throws ParseException, JSONException {
        if (json.has("id"))
            this.id = json.getInt("id");
        if (json.has("action"))
            this.action = json.getString("action");
        if (json.has("user_id"))
            this.userId = json.getInt("user_id");
        if (json.has("item_id"))
            this.itemId2 = json.getInt("item_id");
        if (json.has("item_owner_id"))
            this.itemOwnerId = json.getInt("item_owner_id");
        if (json.has("data"))
            this.data = json.getString("data");
        if (json.has("user")) {
            // The user entry is read as text and parsed again as a JSON object before it is
            // converted to the model2 type.
            User user = new User(new JSONObject(json.getString("user")));
            this.author = toUserModel(user);
        }
        if (json.has("created_at") && json.getString("created_at") != null)
            this.createdAt2 = DateFormats.DATE_FORMAT.parse(json.getString("created_at"));
    }
    
    /**
     * Always writes a user object: with no author, userFromModel yields a blank User, so the
     * nested id is 0 and its strings are null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("action", this.getAction());
        json.put("user_id", this.userId);
        json.put("item_id", this.getItemId2());
        json.put("item_owner_id", this.getItemOwnerId());
        json.put("data", this.getData());
        json.put("user", userFromModel(this.getAuthor()).toJson());
        if (this.getCreatedAt2() != null) {
            json.put("created_at", DateFormats.DATE_FORMAT.format(this.getCreatedAt2()));
        } else {
            // In org.json, putting null removes the key, so a missing date leaves created_at out
            // rather than writing a null value.
            json.put("created_at", this.getCreatedAt2());
        }
        return json;
    }

    /**
     * Copies six profile fields. A null input gives a blank User with id 0, and the model2 id is
     * unboxed with intValue.
     */
    public static User userFromModel(garteto.model2.User user) {
        User u = new User();
        if (user != null) {
            u.setId(user.getId().intValue());
            u.setAvatar(user.getAvatar());
            u.setName(user.getName());
            u.setProfileUrl(user.getProfileUrl());
            u.setSocialType(user.getSocialType());
            u.setUname(user.getUname());
        }
        return u;
    }
    
    /**
     * Mirror of userFromModel, but not static even though it reads no instance state. A null input
     * gives an empty model2 User.
     */
    public garteto.model2.User toUserModel(User user) {
        garteto.model2.User u = new garteto.model2.User();
        if (user != null) {
            u.setId(user.getId());
            u.setAvatar(user.getAvatar());
            u.setUname(user.getUname());
            u.setName(user.getName());
            u.setProfileUrl(user.getProfileUrl());
            u.setSocialType(user.getSocialType());
        }
        return u;
    }

    /**
     * Callers keep and store notifications in this JSON form.
     */
    public JSONObject getId() throws JSONException {
        return toJson();
    }

    /**
     * The activity's own id, which orders notifications.
     */
    public int getItemId() {
        return id;
    }

    public String getAction() {
        return action;
    }
    
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The event type, read from "action".
     */
    public String getUserId() {
        return getAction();
    }

    /**
     * The id of the user who acted.
     */
    public int getCreatedAt() {
        return userId;
    }
    
    public void setUserId(int userId) {
        this.userId = userId;
    }
    
    public garteto.model2.User getAuthor() {
        return author;
    }

    public garteto.model2.User getUser() {
        return getAuthor();
    }

    public void setAuthor(garteto.model2.User user) {
        this.author = user;
    }

    public int getItemId2() {
        return itemId2;
    }

    /**
     * The item the activity is about (for a follow, the followed user).
     */
    public int getExtra() {
        return getItemId2();
    }

    /**
     * Writes the same field that getExtra and getItemId2 read.
     */
    public void setExtra(int itemId) {
        this.itemId2 = itemId;
    }
    
    public int getItemOwnerId() {
        return itemOwnerId;
    }

    public Date getCreatedAt2() {
        return createdAt2;
    }

    public String getData() {
        return data;
    }
    
}
