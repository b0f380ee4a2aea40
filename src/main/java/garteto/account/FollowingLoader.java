/*
 * Fetches the following and follower lists for a user through a FriendListRequest and keeps them
 * as User objects. reload() targets the session user and fetchFor targets any given user; both
 * call beginRequest and then execute. The reply arrives in onRequestCompleted, which replaces both
 * lists. Only a 200 reply fills them, and only the following array is also written to the
 * si_followings file. The getters hand out the live lists, so their contents change with each
 * completed request.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.net.Request;
import garteto.net.Response;
import garteto.model2.App;
import garteto.model2.User;
import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the followings and followers of a user.
 * Provides both reload() and fetchFor(User user) methods.
 */
public class FollowingLoader extends ApiResponse { 

    private static final String TAG = FollowingLoader.class.getSimpleName();

    User sessionUser = null;

    /**
     * Holds 300 until the first reply arrives; after that it is overwritten with each reply's
     * status.
     */
    private int statusCode = 300;

    private ArrayList followings = new ArrayList();

    private ArrayList followers = new ArrayList();

    public FollowingLoader(TaskListener controller) {
        super(Session.getInstance(), controller);
    }

    @Override
    boolean isReady() {
        return true;
    }

    @Override
    boolean onRequestCompleted(Request request, Response response) throws JSONException {
        AppLog.debug(TAG, "onRequestCompleted() - req:", request, " res:", response);
        
        JSONArray followingsArray;

        statusCode = response.getStatusCode();

        // Both lists are emptied before the status check, so a non-200 reply leaves them empty
        // rather than keeping the previous results.
        followings.clear();
        followers.clear();
        // Failed responses are not handled
        if (statusCode == 200) {
            AppLog.debug(TAG, "responseObject:", response.getJsonObject().toString(2));
            JSONObject responseObject = response.getJsonObject();
            if (responseObject.has("following")) {
                followingsArray = responseObject.getJSONArray("following");
                // Followings are saved to file before being parsed; followers are kept in memory
                // only.
                new JsonFileStore().writeJsonArrayFile(Session.getInstance().getContext(), "si_followings",
                        followingsArray);
                
                followings.clear();
                for (int i = 0; i < followingsArray.length(); i++) {
                    followings.add(new User(followingsArray.getJSONObject(i)));
                }
            }
            if (responseObject.has("followers")) {
                JSONArray followersArray = responseObject.getJSONArray("followers");
                followers.clear();
                
                for (int i = 0; i < followersArray.length(); i++) {
                    followers.add(new User(followersArray.getJSONObject(i)));
                }
            }
        }

        // Returns true whatever the status, so a failed reply is reported as handled, with both
        // lists empty.
        return true;
    }

    public User getSessionUser() {
        // Caches the base class's user on first use; once cached, later changes to that user are
        // not seen here. Throws if none has been assigned.
        if (sessionUser == null) {
            sessionUser = super.getUser();
            if (sessionUser == null) {
                throw new IllegalStateException("No session user assigned");
            }
        }
        return sessionUser;
    }

    public ArrayList getFollowings() {
        return followings;
    }

    public ArrayList getFollowers() {
        return followers;
    }

    /**
     * Throws IllegalStateException through getSessionUser when no session user is set, before any
     * request starts.
     */
    public void reload() {
        User user = getSessionUser();
        App app = Session.getInstance().getApplication();
        FriendListRequest request = new FriendListRequest(getRequestListener(), user, app);
        beginRequest();
        execute(request);

    }

    /**
     * Does not read or change sessionUser, so fetching another user leaves reload() pointed at the
     * session user.
     */
    public void fetchFor(User user) {
        App app = Session.getInstance().getApplication();
        FriendListRequest request = new FriendListRequest(getRequestListener(), user, app);
        beginRequest();
        execute(request);

    }

}
