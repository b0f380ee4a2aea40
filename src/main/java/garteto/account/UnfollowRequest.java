/*
 * Describes an unfollow call: a POST whose body holds the acting user under user and the other
 * user under user2, with no parameters.
 */
package garteto.account;

import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UnfollowRequest extends Request {
    
    protected User user;
    
    protected User otherUser;
    
    @Override
    public String getTag() {
        // The path is keyed by the session's device id, read when the tag is built, not by either
        // user's id.
        return String.format("/service/user/%s/unfollow", new Object[] { Session.getInstance().getDeviceInfo().getId() });
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
    
    @Override
    public JSONObject getBody() {
        JSONObject result = new JSONObject();
        try {
            result.put("user", this.user.toJson());
            result.put("user2", this.otherUser.toJson());
        }
        catch (JSONException e) {
            // A JSONException from either toJson call or from put becomes an
            // IllegalStateException, with the same message whichever field failed.
            throw new IllegalStateException("Invalid device data");
        }
        return result;
    }
    
    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        return params;
    }
    
    public UnfollowRequest(RequestQueue queue, User user, User user2) {
        super(queue);
        this.user = user;
        this.otherUser = user2;
    }
}
