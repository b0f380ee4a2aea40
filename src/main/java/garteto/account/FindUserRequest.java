/*
 * Describes a user search. It is a GET to the find path keyed by the searching user's key, with
 * that user's JSON and the query string in the body and no parameters. UserSearchController.search
 * builds it from the session user.
 */
package garteto.account;

import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class FindUserRequest extends Request {
    
    protected User user;
    
    protected String query;
    
    @Override
    public String getTag() {
        return String.format("/service/user/%s/find", new Object[] { this.user.getKey() });
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
    
    @Override
    public JSONObject getBody() {
        JSONObject result = new JSONObject();
        try {
            result.put("user", this.user.toJson());
            result.put("query", this.query);
        }
        catch (JSONException e) {
            // A JSONException while filling the body is rethrown unchecked, so getBody never
            // returns a partly filled object.
            throw new IllegalStateException("Invalid device data");
        }
        return result;
    }
    
    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        return params;
    }
    
    public FindUserRequest(RequestQueue queue, User user, String string) {
        super(queue);
        this.user = user;
        this.query = string;
    }
}
