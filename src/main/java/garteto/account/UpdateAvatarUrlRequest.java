/*
 * Describes a POST that sets a user's avatar URL. The body holds the new URL and the user's JSON,
 * and the device id appears both in the path and as the device_id parameter. All three values are
 * fixed by the constructor.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAvatarUrlRequest extends Request {
    
    protected DeviceInfo device;
    
    protected User user;
    
    protected String avatarUrl;
    
    @Override
    public String getTag() {
        return String.format("/service/user/%s/updateavatarurl", new Object[] { this.device.getId() });
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
    
    @Override
    public JSONObject getBody() {
        JSONObject result = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key rather than storing null, so a null
            // URL leaves avatar_url out of the body.
            result.put("avatar_url", this.avatarUrl);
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
     * The arguments come in the order url, user, device; they are read only when the tag, body or
     * parameters are built.
     */
    public UpdateAvatarUrlRequest(RequestQueue queue, String url, User user, DeviceInfo deviceInfo) {
        super(queue);
        this.device = deviceInfo;
        this.user = user;
        this.avatarUrl = url;
    }
}
