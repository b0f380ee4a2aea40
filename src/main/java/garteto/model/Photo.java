/*
 * Holds one photo's metadata parsed from JSON: ids, title, image URLs in three sizes, publish and
 * share flags, view, comment and per-star rate counts, license, tags, location and dates. fromJson
 * copies only the keys that are present, so absent ids stay at 1 and absent counts at 0. The album
 * lists and the user are not read from JSON and are set only through their setters.
 */
package garteto.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo {

    /**
     * These three start at 1, not 0, so a photo parsed without these keys reports 1.
     */
    private int id = 1;
    private int userId = 1;
    private int appId = 1;
    private String album = null;
    private String type = null;
    private String title = null;
    private String desc = null;
    private String category = null;
    private String url = null;
    private String smallUrl = null;
    private String midUrl = null;
    private Date createdAt = null;
    private Date publishedAt = null;
    private int publish = 0;
    private int share = 0;
    private int statViews = 0;
    private int statComments = 0;
    private int statRates = 0;
    private int statRate1 = 0;
    private int statRate2 = 0;
    private int statRate3 = 0;
    private int statRate4 = 0;
    private int statRate5 = 0;
    private int license = 0;
    private String tags;
    private JSONObject location;
    private User user;

    /**
     * Raw lists with no element type; nothing here checks what they hold.
     */
    private ArrayList albums = null;
    private ArrayList relatedAlbums = null;

    public Photo() { }
    
    public Photo(JSONObject json) throws JSONException {
        fromJson(json);
    }
    
    public void fromJson(JSONObject json) throws JSONException {
        if (json.has("id"))
            this.id = json.getInt("id");
        if (json.has("user_id"))
            this.userId = json.getInt("user_id");
        if (json.has("app_id"))
            this.appId = json.getInt("app_id");         
        if (json.has("album"))
            this.album = json.getString("album");
        if (json.has("type"))
            this.type = json.getString("type");
        if (json.has("title"))
        this.title = json.getString("title");
        if (json.has("desc")) {
            this.desc = json.getString("desc");
            // Both a null and the literal text "null" become an empty string, so getDesc returns
            // "" in those cases. A missing desc key still leaves desc null.
            this.desc = this.desc == null || "null".equals(this.desc) ? "" : this.desc;
        }
        if (json.has("category"))
            this.category = json.getString("category");
        if (json.has("url"))
            this.url = json.getString("url");
        if (json.has("small"))
            this.smallUrl = json.getString("small");
        if (json.has("mid"))
            this.midUrl = json.getString("mid");
        if (json.has("publish"))
            this.publish = json.getInt("publish");
        if (json.has("share"))
            this.share = json.getInt("share");
        if (json.has("stat_views"))
            this.statViews = json.getInt("stat_views");
        if (json.has("stat_comments"))
            this.statComments = json.getInt("stat_comments");
        if (json.has("stat_rates"))
            this.statRates = json.getInt("stat_rates");
        if (json.has("stat_rate1"))
            this.statRate1 = json.getInt("stat_rate1");
        if (json.has("stat_rate2"))
            this.statRate2 = json.getInt("stat_rate2");
        if (json.has("stat_rate3"))
            this.statRate3 = json.getInt("stat_rate3");
        if (json.has("stat_rate4"))
            this.statRate4 = json.getInt("stat_rate4");
        if (json.has("stat_rate5"))
            this.statRate5 = json.getInt("stat_rate5");
        if (json.has("license"))
            this.license = json.getInt("license");
        if (json.has("tags"))
            this.tags = json.getString("tags");
        if (json.has("location"))
            this.location = json.optJSONObject("location");

        // Both dates share one parser and one try block, so if created_at fails to parse,
        // published_at is never attempted.
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        try {
            if (json.has("created_at")) {
                this.createdAt = format.parse(json.getString("created_at"));
            }
            // A blank or all-space published_at is skipped, leaving publishedAt null instead of
            // raising a parse error.
            if (json.has("published_at") && !"".equals(json.getString("published_at").trim())) {
                this.publishedAt = format.parse(json.getString("published_at"));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }
    
    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
    
    public String getMid() {
        return midUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getPublish() {
        return publish;
    }

    /**
     * Alias of getPublish.
     */
    public int getPrivacy() {
        return getPublish();
    }

    /**
     * The name of the original file: the last part of its URL.
     */
    public String getFileName() {
        // Keeps the text after the last slash, so ".../a/b.jpg" gives "b.jpg". With no slash,
        // lastIndexOf is -1 and the index becomes 0, so the whole URL comes back. A trailing slash
        // gives an empty string.
        return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
    }
    
    public int getStatViews() {
        return statViews;
    }

    public int getStatComments() {
        return statComments;
    }

    public int getStatRates() {
        return statRates;
    }

    public ArrayList getAlbums() {
        return albums;
    }
    
    public void setAlbums(ArrayList albums) {
        this.albums = albums;
    }

    public ArrayList getRelatedAlbums() {
        return relatedAlbums;
    }

    public void setRelatedAlbums(ArrayList relatedAlbums) {
        this.relatedAlbums = relatedAlbums;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
    
    public String getTags() {
        return tags;
    }

    public int getLicense() {
        return license;
    }
    
    public JSONObject getLocation() {
        return location;
    }

}
