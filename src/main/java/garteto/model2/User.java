package garteto.model2;

import garteto.account.Session;
import garteto.util.JsonFileStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account user of the session: the device user first, later a registered or Facebook-linked
 * account. Filled from the "user" objects of the account service and written back into every
 * request body by toJson().
 */
public class User {
    private Integer id = null;
    private String uname = null;
    private String name = null;
    private String avatar = null;
    private String profileUrl = null;
    private String socialType = null;
    private String deviceId = null;
    private String fbId = null;
    private String fbToken = null;
    private UserStatus status = UserStatus.anonymous;
    private boolean notificationsEnabled = true;
    private GeoLocation location = null;
    private boolean loggedIn = false;
    /**
     * The last object read by updateFromJson, server-only keys (such as is_friend) included.
     */
    private JSONObject json = new JSONObject();

    public User() {
    }

    public User(JSONObject json) throws JSONException {
        updateFromJson(json);
    }

    /**
     * Keys absent from json leave the fields unchanged, so a partial object updates only what it
     * carries.
     */
    public void updateFromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        this.json = json;
        if (json.has("id")) id = json.getInt("id");
        if (json.has("uname")) uname = json.getString("uname");
        if (json.has("name")) name = json.getString("name");
        if (json.has("avatar")) avatar = json.isNull("avatar") ? null : json.getString("avatar");
        if (json.has("profile_url")) profileUrl = json.isNull("profile_url") ? null : json.getString("profile_url");
        if (json.has("social_type")) socialType = json.isNull("social_type") ? null : json.getString("social_type");
        if (json.has("device_id")) deviceId = json.isNull("device_id") ? null : json.getString("device_id");
        if (json.has("fb_id")) fbId = json.isNull("fb_id") ? null : json.getString("fb_id");
        if (json.has("fb_token")) fbToken = json.isNull("fb_token") ? null : json.getString("fb_token");
        if (json.has("status")) status = UserStatus.valueOf(json.getString("status"));
        if (json.has("notifications_enabled")) notificationsEnabled = json.getBoolean("notifications_enabled");
        if (json.has("location")) location = new GeoLocation(json.getJSONObject("location"));
    }

    public void update(JSONObject json) throws JSONException {
        updateFromJson(json);
    }

    /**
     * Reloads the user from the "si_user" cache file, when the session keeps one.
     */
    public void refresh() {
        JSONObject cached = new JsonFileStore().readJsonObjectFile(Session.getInstance().getContext(), "si_user", null);
        try {
            updateFromJson(cached);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null fields are left out, since put with a null value removes the key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("uname", uname);
        json.put("name", name);
        json.put("avatar", avatar);
        json.put("profile_url", profileUrl);
        json.put("social_type", socialType);
        json.put("device_id", deviceId);
        json.put("fb_id", fbId);
        json.put("fb_token", fbToken);
        json.put("status", status.name());
        json.put("notifications_enabled", notificationsEnabled);
        if (location != null) {
            json.put("location", location.toJson());
        }
        return json;
    }

    public JSONObject getJson() {
        return json;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return getId();
    }

    public Integer getKey() {
        return getId();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The login name; device users get a generated one starting with "player_".
     */
    public String getUname() {
        return uname;
    }

    public String getUsername() {
        return getUname();
    }

    public String getLoginName() {
        return getUname();
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * True when the user has chosen a login name, i.e. one that is not a generated "player_" name.
     */
    public boolean hasUsername() {
        return uname != null && !"".equals(uname) && !uname.startsWith("player_");
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhotoUrl() {
        return getAvatar();
    }

    public String getAvatarUrl() {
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFacebookToken() {
        return fbToken;
    }

    public String getAccessToken() {
        return getFacebookToken();
    }

    /**
     * The Facebook id linked to this account, or null when none is linked.
     */
    public String getFacebookAccount() {
        return fbId;
    }

    public boolean isFacebookLinked() {
        return getFacebookAccount() != null;
    }

    public boolean isRegistered() {
        return status == UserStatus.registered;
    }

    /** A registered account in good standing. */
    public boolean isStatusOk() {
        return isRegistered();
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }
}
