/*
 * Wraps the gallery server's item, comment, rating, tag, user, upload and activity endpoints as
 * static blocking calls that each build a request, send it through JsonHttp or MultipartRequest,
 * and read an integer "error" field where 0 means success. Most write calls post a form map and
 * turn a non-zero error into an ErrorCodeException carrying the server's message, while local
 * failures such as parse or network errors become a false result. Reads build model objects
 * (Photo, User, Comment, Rating, Activity2) straight from the JSON. No state is shared between
 * calls apart from static constants, so the methods can be called in any order.
 */
package garteto.api;

import android.util.Log;

import com.taldetor.android.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import garteto.account.Session;
import garteto.fault.ErrorCodeException;
import garteto.http.MultipartRequest;
import garteto.model.Activity2;
import garteto.model.Comment;
import garteto.model.Photo;
import garteto.model.Rating;
import garteto.model.User;
import garteto.net.JsonHttp;
import garteto.remote.RemoteApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemApi
implements RemoteApi {
    /**
     * Log prefix built from the simple class name, giving "ItemApi - ".
     */
    private static final String TAG = String.valueOf(ItemApi.class.getSimpleName()) + " - ";
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds the query from the three flags, e.g. item 5 with (true, false, true) gives
     * ".../items/5/json?u_info=true&c_info=false&r_info=true". Returns null when the error field
     * is missing or is neither 0 nor 1. JSON, memory and other failures all surface as
     * ErrorCodeException; the generic catch also catches the error-1 exception and rewraps it with
     * only its message.
     */
    public static Photo getItem(int itemId, boolean userInfo, boolean commentsInfo, boolean ratesInfo) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/json?";
        String query = "u_info=" + userInfo + "&c_info=" + commentsInfo + "&r_info=" + ratesInfo;
        ArrayList<Comment> comments = new ArrayList<Comment>();
        ArrayList<Rating> rates = new ArrayList<Rating>();
        try {
            AppLog.log(TAG, "getItem() - url:", url, query);
            JSONObject response = JsonHttp.fetchJson(url + query);
            AppLog.log(TAG, "item response : " + response.toString());
            // A missing error key becomes -1, so such a response yields null instead of an
            // exception; most other methods here default to 1 and fail instead.
            int error = response.has("error") ? response.getInt("error") : -1;
            if (error != 0) {
                if (error == 1) {
                    throw new ErrorCodeException(response.getString("message"), response.getInt("error"));
                }
                return null;
            }
            // The "item" object is required; if it is absent, getJSONObject throws JSONException,
            // which becomes an ErrorCodeException.
            JSONObject itemJson = response.getJSONObject("item");
            Photo item = new Photo(itemJson);
            if (itemJson.has("user")) {
                JSONObject userJson = itemJson.getJSONObject("user");
                item.setUser(new User(userJson));
            }
            if (itemJson.has("comments")) {
                JSONArray commentArray = itemJson.getJSONArray("comments");
                int length = commentArray.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject commentJson = commentArray.getJSONObject(i);
                    Comment comment = new Comment(commentJson);
                    if (commentArray.getJSONObject(i).has("user")) {
                        comment.setUser(new User(commentJson.getJSONObject("user")));
                    }
                    // Comments get extra value 1 while ratings below get 0, the only field set on
                    // them besides their JSON and user.
                    comment.setExtra(1);
                    comments.add(comment);
                }
            }
            // The comment list is always stored, even when empty, and getComments reads it back
            // through getRelatedAlbums.
            item.setRelatedAlbums(comments);
            if (itemJson.has("rates")) {
                JSONArray rateArray = itemJson.getJSONArray("rates");
                int length = rateArray.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject rateJson = rateArray.getJSONObject(i);
                    Rating rate = new Rating(rateJson);
                    if (rateArray.getJSONObject(i).has("user")) {
                        rate.setUser(new User(rateJson.getJSONObject("user")));
                    }
                    rate.setExtra(0);
                    rates.add(rate);
                }
                // setAlbums is only called when the response carries "rates", so without them the
                // Photo keeps whatever albums its constructor set.
                item.setAlbums(rates);
                return item;
            }
            return item;
        }
        catch (JSONException exception) {
            exception.printStackTrace();
            throw new ErrorCodeException(exception.getMessage());
        }
        catch (OutOfMemoryError error) {
            throw new ErrorCodeException(error.getMessage());
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new ErrorCodeException(exception.getMessage());
        }
    }

    /**
     * Never throws: a server refusal, a missing error key, a null user (toString on null) and
     * network failures all end in the catch below and return false.
     */
    public static boolean rateItem(int itemId, int ownerId, JSONObject user, int rateValue) {
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("action_type", "item");
            hashMap.put("action", "rate");
            hashMap.put("item_id", String.valueOf(itemId));
            hashMap.put("item_owner_id", String.valueOf(ownerId));
            hashMap.put("rate", String.valueOf(rateValue));
            hashMap.put("user", user.toString());
            JSONObject response = JsonHttp.postJson("http://gallery.example//gallery/items.php", hashMap);
            // A response without an error key counts as failure (1), not success.
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                // Throwing here only routes control to the catch below; the message and code are
                // lost apart from the printed stack trace.
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown rate error.", error);
            }
            success = true;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Unlike rateItem, a server refusal is rethrown to the caller, while local failures such as a
     * null user or a bad response still return false.
     */
    public static boolean commentItem(int itemId, int ownerId, JSONObject user, String commentText) throws ErrorCodeException {
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("action_type", "item");
            hashMap.put("action", "comment");
            hashMap.put("item_id", String.valueOf(itemId));
            hashMap.put("item_owner_id", String.valueOf(ownerId));
            hashMap.put("comment", commentText);
            hashMap.put("user", user.toString());
            JSONObject response = JsonHttp.postJson("http://gallery.example//gallery/items.php", hashMap);
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown comment error.", error);
            }
            success = true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Returns rateItem's result unchanged, so a refusal gives false here rather than an exception.
     */
    public static boolean postUserInfo(int itemId, int ownerId, JSONObject user, int rateValue) throws ErrorCodeException {
        return rateItem(itemId, ownerId, user, rateValue);
    }

    /**
     * Fetches with user and comment data but no ratings; returns null only when getItem returns
     * null, since a successful fetch always stores a comment list, possibly empty.
     */
    public static ArrayList getComments(int itemId) throws ErrorCodeException {
        Photo item = ItemApi.getItem(itemId, true, true, false);
        return item != null && item.getRelatedAlbums() != null ? item.getRelatedAlbums() : null;
    }

    /**
     * Fetches with user and rating data but no comments; the result depends on the response
     * carrying "rates", because getItem only stores ratings then.
     */
    public static ArrayList getRates(int itemId) throws ErrorCodeException {
        Photo item = ItemApi.getItem(itemId, true, false, true);
        return item != null && item.getAlbums() != null ? item.getAlbums() : null;
    }

    /**
     * Posts to the item's hide_comment endpoint; the debug log prints the whole form, including
     * the user JSON.
     */
    public static boolean removeComment(int itemId, int commentId, int commentOwnerId, JSONObject user) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/hide_comment/";
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("item_id", String.valueOf(itemId));
            hashMap.put("comment_id", String.valueOf(commentId));
            hashMap.put("comment_owner_id", String.valueOf(commentOwnerId));
            hashMap.put("user", user.toString());
            Log.d(AppLog.TAG, url + hashMap.toString());
            JSONObject response = JsonHttp.postJson(url, hashMap);
            Log.d(AppLog.TAG, "removeComment Response= " + response);
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown remove comment error.", error);
            }
            success = true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * The form carries only the user id and action, with no user JSON, unlike the rate and comment
     * calls.
     */
    public static boolean deleteItem(int itemId, int userId) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/delete";
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", String.valueOf(userId));
            hashMap.put("action", "delete");
            JSONObject response = JsonHttp.postJson(url, hashMap);
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown delete error.", error);
            }
            success = true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * reportType is sent as given; its allowed values are up to the server.
     */
    public static boolean reportItem(int itemId, int userId, String reportType) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/report";
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", String.valueOf(userId));
            hashMap.put("report_type", reportType);
            hashMap.put("action", "report");
            JSONObject response = JsonHttp.postJson(url, hashMap);
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown Report error.", error);
            }
            success = true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Title is sent as both "title" and "desc", and a null category becomes "photo". A null user
     * or location throws NullPointerException on toString, which the generic catch turns into
     * false.
     */
    public static boolean updateItem(int itemId, String category, String title, String tags, boolean publish, int contentRating, JSONObject location, JSONObject user) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/update";
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user", user.toString());
            hashMap.put("title", title);
            hashMap.put("desc", title);
            hashMap.put("category", category != null ? category : "photo");
            hashMap.put("tags", tags);
            hashMap.put("location", location.toString());
            // When publish is false the field is left out rather than sent as "0".
            if (publish) {
                hashMap.put("publish", "1");
            }
            hashMap.put("content_rating", String.valueOf(contentRating));
            hashMap.put("action", "update");
            Log.d(AppLog.TAG, url + hashMap);
            JSONObject response = JsonHttp.postJson(url, hashMap);
            Log.d(AppLog.TAG, "response:  " + response.toString());
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown item  error.", error);
            }
            return true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Posts the tags string as given to the item's tag endpoint; a refusal is rethrown and local
     * failures return false.
     */
    public static boolean updateItemTags(int itemId, String tags, JSONObject user) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/tag";
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user", user.toString());
            hashMap.put("item_id", String.valueOf(itemId));
            hashMap.put("tags", tags);
            JSONObject response = JsonHttp.postJson(url, hashMap);
            Log.d(AppLog.TAG, " updateItemTags response:  " + response.toString());
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown item tags error.", error);
            }
            success = true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * publishValue is sent as its decimal string alongside a fixed action and action_type.
     */
    public static boolean publishItem(int itemId, int userId, int publishValue) throws ErrorCodeException {
        String url = "http://gallery.example/items/" + itemId + "/publish";
        boolean success = true;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("user_id", String.valueOf(userId));
            hashMap.put("item_id", String.valueOf(itemId));
            hashMap.put("publish_value", String.valueOf(publishValue));
            hashMap.put("action", "publish");
            hashMap.put("action_type", "item");
            JSONObject response = JsonHttp.postJson(url, hashMap);
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                success = false;
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "Unknown comment error.", error);
            }
            success = true;
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Joins the non-empty tag_name values with commas, e.g. names "sun", "" and "sea" give
     * "sun,sea". Failures before the loop return "", and a refusal is rethrown.
     */
    public static String getUserRecentTags(int userId) throws ErrorCodeException {
        JSONArray tagArray;
        int length;
        String tags;
        try {
            Log.d(AppLog.TAG, "http://gallery.example/users/" + userId + "/tags");
            JSONObject response = JsonHttp.fetchJson("http://gallery.example/users/" + userId + "/tags");
            Log.d(AppLog.TAG, " getUserRecentTags response:  " + response.toString());
            // A missing error key counts as failure, so the call throws with the fallback message.
            int error = response.has("error") ? response.getInt("error") : 1;
            if (error != 0) {
                throw new ErrorCodeException(response.has("message") ? response.getString("message") : "  error.", error);
            }
            tagArray = response.getJSONArray("tags");
            length = tagArray.length();
            tags = "";
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
        // On a failure inside the loop, the tags collected so far are returned
        try {
            for (int i = 0; i < length; ++i) {
                String tagName = tagArray.getJSONObject(i).getString("tag_name");
                if (!tagName.equals("")) {
                    // A comma goes in only once something has been collected, so empty names never
                    // cause leading or doubled commas.
                    if (!tags.equals("")) {
                        tags = tags + ",";
                    }
                    tags = tags + tagName;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return tags;
    }

    /**
     * Returns null when the error key is missing, the error is neither 0 nor 1, or a success
     * response has no "user". Error 1 throws with the id appended, e.g. message "x" for user 7
     * becomes "x userId = 7".
     */
    public static User getUser(int userId) throws ErrorCodeException {
        User user = null;
        try {
            JSONObject response = JsonHttp.fetchJson("http://gallery.example/users/" + userId);
            int error = response.has("error") ? response.getInt("error") : -1;
            if (error == 0) {
                if (response.has("user")) {
                    user = new User(response.getJSONObject("user"));
                }
            } else if (error == 1) {
                throw new ErrorCodeException(String.valueOf(response.getString("message")) + " userId = " + userId, response.getInt("error"));
            }
        }
        catch (ErrorCodeException e) {
            // the server refused: the caller shows its message
            throw e;
        }
        catch (Exception exception) {
            // Parse and network failures are only logged, and the method returns null.
            exception.printStackTrace();
        }
        return user;
    }

    /**
     * Sends the file at filePath as a multipart upload and returns a map with "success" = "true"
     * and the new "itemId". Every failure, including a server refusal thrown inside, leaves
     * through the final catch as an ErrorCodeException holding only a message.
     */
    public static HashMap uploadItem(JSONObject user, int appId, String album, String title, String tags, boolean publish, String category, String filePath, int contentRating, JSONObject location) throws ErrorCodeException {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            String contentType = "image/jpeg";
            // Takes the text after the last dot, e.g. "/sdcard/a.PNG" gives "PNG" and so
            // image/png. With no dot, lastIndexOf gives -1 and the whole path is used. Any
            // unmatched extension keeps image/jpeg.
            String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
            if (extension != null && (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))) {
                contentType = "image/jpeg";
            }
            if (extension != null && extension.equalsIgnoreCase("png")) {
                contentType = "image/png";
            }
            if (extension != null && extension.equalsIgnoreCase("gif")) {
                contentType = "image/gif";
            }
            // Hashtable rejects null values, so a null album, title or tags throws
            // NullPointerException here, which ends as an ErrorCodeException.
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("user", user.toString());
            params.put("app_id", "" + appId);
            params.put("album", album);
            params.put("category", category != null ? category : "camera");
            params.put("title", title);
            params.put("type", "IMG");
            params.put("tags", tags);
            // desc is sent only for a non-empty title; a null title has already failed at the put
            // above.
            if (!"".equals(title)) {
                params.put("desc", title);
            }
            if (publish) {
                params.put("publish", "1");
            }
            params.put("action", "upload_file");
            params.put("content_type", contentType);
            params.put("content_rating", String.valueOf(contentRating));
            params.put("location", location.toString());
            MultipartRequest uploader = new MultipartRequest();
            // Extras may be null, in which case the default host is used.
            JSONObject config = Session.getInstance().getPreferences().getExtras();
            // The server config may override the upload host
            String baseUrl = config != null && config.has("upload_base_url")
                    ? config.optString("upload_base_url", "http://gallery.example/") : "http://gallery.example/";
            // The file is opened directly from filePath, so a missing file throws
            // FileNotFoundException and becomes an ErrorCodeException.
            Object uploadResponse = uploader.upload(new FileInputStream(new File(filePath)),
                    baseUrl + "/gallery/upload_response.php", params, "file", new File(filePath).getName(), contentType);
            if (uploadResponse == null) {
                throw new Exception("Failed with upload");
            }
            Log.d(AppLog.TAG, " upload response:  " + uploadResponse.toString());
            // The uploader's result is converted to a string and parsed as JSON.
            JSONObject response = new JSONObject(uploadResponse.toString());
            // Success needs both error 0 and a message of exactly "ok". If "message" is missing,
            // getString below throws JSONException, which also ends as an ErrorCodeException.
            if (!response.has("error") || response.getInt("error") != 0 || !response.has("message")
                    || !"ok".equals(response.getString("message"))) {
                hashMap.put("success", "false");
                hashMap.put("itemId", null);
                throw new ErrorCodeException(response.getString("message"));
            }
            hashMap.put("success", "true");
            // The new item's id is read as a string from the nested "item" object.
            hashMap.put("itemId", response.getJSONObject("item").getString("id"));
            return hashMap;
        }
        catch (Exception exception) {
            throw new ErrorCodeException(exception.getMessage());
        }
    }

    /**
     * The URL always carries followers=0 and act=like,comment, with optional parts added. For
     * example, user "9" with followings "3,4" gives
     * ".../users/9/activity/?followers=0&act=like,comment&followings=3,4". A missing error key or
     * any error other than 0 or 1 returns an empty list.
     */
    public static ArrayList getActivities(String userId, Date date, String followings, String minActivityId) throws ErrorCodeException {
        String url = "http://gallery.example/users/" + userId + "/activity/?followers=0&act=like,comment";
        if (followings != null) {
            url = url + "&followings=" + followings;
        }
        if (minActivityId != null) {
            url = url + "&min_act_id=" + minActivityId;
        }
        ArrayList<Activity2> activities = new ArrayList<Activity2>();
        try {
            AppLog.log(TAG, "getItemsList() - url:", url, "");
            JSONObject response = JsonHttp.fetchJson(url + "");
            int error = response.has("error") ? response.getInt("error") : -1;
            if (error == 0) {
                if (response.has("total")) {
                    response.getString("total");
                }
                JSONArray activityArray = response.getJSONArray("activities");
                int length = activityArray.length();
                for (int i = 0; i < length; ++i) {
                    activities.add(new Activity2(activityArray.getJSONObject(i)));
                }
                return activities;
            }
            if (error == 1) {
                // This exception is caught by the generic catch below and rewrapped with only its
                // message.
                throw new ErrorCodeException(response.getString("message"), response.getInt("error"));
            }
        }
        catch (JSONException exception) {
            // A parse failure partway through the array is only logged, so the activities parsed
            // before it are returned.
            exception.printStackTrace();
        }
        catch (OutOfMemoryError error) {
            throw new ErrorCodeException(error.getMessage());
        }
        catch (Exception exception) {
            exception.printStackTrace();
            throw new ErrorCodeException(exception.getMessage());
        }
        return activities;
    }
}
