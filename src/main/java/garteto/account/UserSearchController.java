/*
 * Runs user searches and follow updates for the session user and keeps the users from the last
 * successful response. search and updateFollowing each begin a request and submit it. On a 200
 * whose body has a users array, onRequestCompleted replaces the list with User objects built from
 * its entries.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSearchController extends ApiResponse {
    
    private static final String logTag = UserSearchController.class.getSimpleName();
    private User user;
    private ArrayList users;
    private int statusCode;
    
    public UserSearchController(TaskListener responseListener) {
        super(Session.getInstance(), responseListener);
        this.user = null;
        this.users = new ArrayList();
        // 300 means no response yet, so isOk and isCreated are both false.
        this.statusCode = 300;
    }
    
    @Override
    boolean allowsRetry() {
        return true;
    }
    
    @Override
    boolean onRequestCompleted(Request request, Response response) throws JSONException {
        AppLog.debug(UserSearchController.logTag, new Object[] { "onRequestCompleted() - req:", request, " res:", response });
        this.statusCode = response.getStatusCode();
        // Only a 200 touches the list; any other status, or a body without users, keeps the
        // previous results.
        if (this.statusCode == 200) {
            AppLog.debug(UserSearchController.logTag, new Object[] { "responseObject:", response.getJsonObject().toString(2) });
            JSONObject body = response.getJsonObject();
            if (body.has("users")) {
                JSONArray usersArr = body.getJSONArray("users");
                // The list is cleared just before refilling, so an empty users array yields an
                // empty list. If an entry is not an object, getJSONObject throws partway, and the
                // list keeps only the users added before it.
                this.users.clear();
                for (int i = 0; i < usersArr.length(); ++i) {
                    JSONObject jsonUser = usersArr.getJSONObject(i);
                    this.users.add(new User(jsonUser));
                }
            }
        }
        return true;
    }
    
    public User getUser() {
        if (this.user == null) {
            this.user = super.getSessionUser();
            if (this.user == null) {
                throw new IllegalStateException("No session user assigned");
            }
        }
        return this.user;
    }
    
    public boolean isOk() {
        return this.statusCode == 200;
    }
    
    public boolean isCreated() {
        return this.statusCode == 201;
    }
    
    /**
     * Returns the controller's own list, which the next successful response clears and refills.
     */
    public ArrayList getUsers() {
        return this.users;
    }
    
    public void search(String query) {
        User user = this.getUser();
        FindUserRequest request = new FindUserRequest(this.getRequestQueue(), user, query);
        this.beginRequest();
        this.submit(request);
    }
    
    public void updateFollowing(ArrayList list, boolean b) {
        User user = this.getUser();
        Request request = new FacebookFriendsRequest(this.getRequestQueue(), user, list, b);
        this.beginRequest();
        this.submit(request);
    }
}
