/*
 * Describes a POST that changes a user's login name. The body holds the new login under new_login
 * and the user's JSON, and the device id is used both in the path and as the device_id parameter.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateLoginRequest extends Request {
    
    protected DeviceInfo device;
    
    protected String newLogin;
    
    protected User user;
    
    @Override
    public String getTag() {
        return String.format("/service/user/%s/updatelogin", new Object[] { this.device.getId() });
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
    
    @Override
    public JSONObject getBody() {
        JSONObject result = new JSONObject();
        try {
            // A null new login is left out of the body, since JSONObject.put removes the key when
            // given null.
            result.put("new_login", this.newLogin);
            result.put("user", this.user.toJson());
        }
        catch (JSONException e) {
            throw new IllegalStateException("Invalid device data");
        }
        return result;
    }
    
    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", this.device.getId());
        }
        catch (JSONException e) {
            throw new IllegalStateException("Invalid device data");
        }
        return params;
    }
    
    /**
     * The string argument is the new login. The device and user are read only when the tag, body
     * or parameters are built.
     */
    public UpdateLoginRequest(RequestQueue queue, String string, User user, DeviceInfo deviceInfo) {
        super(queue);
        this.device = deviceInfo;
        this.newLogin = string;
        this.user = user;
    }
}
