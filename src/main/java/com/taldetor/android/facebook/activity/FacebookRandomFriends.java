/*
 * Loads the user's friends through the FQL endpoint and builds a JSON result holding either every
 * friend or six shuffled ones. loadFriends first prepares a FacebookSession. Given a userId, it
 * stores the token and id and queries at once. Without one, it restores the stored session and
 * queries only when that session is logged in. queryFriends requests synchronously on the calling
 * thread, fills friendsResult, then reports through the optional ConnectCallback, so setCallback
 * must come before loadFriends for any outcome to be seen.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.facebook.FacebookHelper;
import garteto.facebook.FacebookSession;
import garteto.request.ConnectCallback;
import garteto.util.NetworkUtils;

public class FacebookRandomFriends  {

    public Activity context;
    /**
     * Filled by queryFriends and not cleared between loads; it holds friendsCount plus friends
     * (listAll) or randomFriends (six or more friends).
     */
    public JSONObject friendsResult = new JSONObject();
    public String accessToken = "";
    /**
     * True lists every friend; false keeps six random picks.
     */
    public boolean listAll = false;
    public String userId = null;
    /** The FQL method's address; the start screen passes its own (R.string.facebook_friends_request_url). */
    String queryUrl = "https://api.facebook.com/method/fql.query";
    
    private FacebookSession session;
    
    /**
     * Optional; when it is null, success and failure pass without any signal.
     */
    ConnectCallback callback;
    
    public FacebookRandomFriends(Activity context,String at,String userId,boolean listall){
        this.context = context;
        accessToken = at;
        listAll = listall;
        this.userId = userId;
     }    
    
    public void loadFriends(){
    
        // A new session on each call; the constructor's token is set on it before either branch.
        session = new FacebookSession(null);
        session.setAccessToken(accessToken);
        
        if (userId != null) {
            session.setUserId(userId);
            // With an explicit user id, the session is stored with expiry 0 and queried with no
            // logged-in check.
            session.setExpiresIn(0L);
            FacebookHelper.storeSession(session, context);
            queryFriends();
        } else {
            // Without a user id, the stored session is restored into the new one; only a logged-in
            // result leads to a query, otherwise onFailure is called if a callback is set.
            FacebookHelper.restoreSession(session, context);
            if (!session.isLoggedIn()) {
                try {
                    if(callback != null){
                        callback.onFailure();
                    } 
                } catch (Exception e) {
                     AppLog.b("FacebookGetRandomFriends - ","User is logouted ... ");
                     e.printStackTrace();
                }
            } else {
                AppLog.b("FacebookGetRandomFriends - ","User is logged ... ");
                queryFriends();
            }
        }
    }
    
    private void queryFriends() {
        try {
            // Friends are the friend rows whose uid2 is the current user; the outer select fetches
            // uid, name and pic_square for each.
            String query = "SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid1 FROM friend WHERE uid2=me())";
            // The query and the token are both URL-encoded, and format=json yields the array that
            // NetworkUtils parses.
            String requestUrl = queryUrl + "?query=" + URLEncoder.encode(query)
                    + "&access_token=" + URLEncoder.encode(session.getAccessToken()) + "&format=json";
            JSONArray friends = NetworkUtils.requestJsonArray(requestUrl);
            AppLog.b("FacebookGetRandomFriends - ", "friends response: " + friends.toString());
            AppLog.b("FacebookGetRandomFriends - ", "friends count : " + friends.length());
            JSONArray randomFriends = new JSONArray();
            JSONArray allFriends = new JSONArray();
            
            // With listAll, each row is copied in reply order into friendId, friendName and
            // friendPicture objects; with zero friends, only friendsCount 0 is written and the
            // friends key is absent.
            if (listAll && friends.length() > 0) {
                final int count = friends.length();
                for (int i = 0; i < count; i++) {
                    String friendId = friends.getJSONObject(i).getString("uid");
                    String friendName = friends.getJSONObject(i).getString("name");
                    String friendPicture = friends.getJSONObject(i).getString("pic_square");
                    JSONObject friendObject = new JSONObject();
                    friendObject.put("friendId", friendId);
                    friendObject.put("friendName", friendName);
                    friendObject.put("friendPicture", friendPicture);
                    allFriends.put(friendObject);
                }
                friendsResult.put("friendsCount", friends.length());
                friendsResult.put("friends", allFriends);
            } else {
                // When listAll is false, this 0 is written first and then replaced in the block
                // below.
                friendsResult.put("friendsCount", 0);
            }
            
            if (!listAll) {
                // Fewer than six friends gives friendsCount 0 and no randomFriends even when some
                // came back; for example, 4 friends yields only friendsCount 0.
                if (friends.length() >= 6) {

                    // pick six friends at random
                    ArrayList<Integer> indexes = new ArrayList<Integer>();
                    for (int i = 0; i < friends.length(); i++) {
                        indexes.add(i);
                    }
                    // Shuffling every index and taking the first six gives six distinct friends;
                    // for example, with 10 friends, indexes 0 to 9 are shuffled, positions 0 to 5
                    // are used, and friendsCount records 10.
                    Collections.shuffle(indexes);
                    for (int i = 0; i < 6; i++) {
                        int index = indexes.get(i);
                        AppLog.b("index : " + index);
                        String uid = friends.getJSONObject(index).getString("uid");
                        String name = friends.getJSONObject(index).getString("name");
                        String pic = friends.getJSONObject(index).getString("pic_square");
                        JSONObject f = new JSONObject();
                        f.put("friendId", uid);
                        f.put("friendName", name);
                        f.put("friendPicture", pic);
                        randomFriends.put(f);

                    }
                    friendsResult.put("friendsCount", friends.length());
                    friendsResult.put("randomFriends", randomFriends);
                } else {
                    friendsResult.put("friendsCount", 0);
                }
            }
            // onSuccess fires only after friendsResult is fully written, so the callback can read
            // it at once.
            if(callback != null){
                callback.onSuccess();
            }            
        } catch (Exception e) {
            e.printStackTrace(); 
            if(callback != null){
                callback.onFailure();
            }    
        }
    }
    
    
    /**
     * Returns the field itself, not a copy, so later loads change what the caller holds.
     */
    public JSONObject getFriendsResult(){
        return friendsResult;
    }
    
    public void setCallback(ConnectCallback callback) {
       this.callback = callback;
    }
}
