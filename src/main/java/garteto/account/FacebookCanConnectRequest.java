/*
 * Builds a POST request whose path ends in fbcanconnect under the device's user path. getTag and
 * getParams use only the device id. getResult assembles a body from the stored Facebook email and
 * id plus the user's JSON.
 */
package garteto.account;

import garteto.net.HttpMethod;
import garteto.net.Request;
import garteto.model2.DeviceInfo;
import garteto.model2.User;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookCanConnectRequest extends Request {

    protected DeviceInfo deviceInfo;

    protected User user;

    protected String fbId;

    protected String fbEmail;

    @Override
    public String getTag() {
        // With a device id of "abc" this yields "/service/user/abc/fbcanconnect".
        return String.format("%s/%s/fbcanconnect", new Object[] {
                "/service/user", this.deviceInfo.getDeviceId() });
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public JSONObject getResult() {
        JSONObject params = new JSONObject();
        try {
            params.put("fb_email", this.fbEmail);
            params.put("fb_id", this.fbId);
            params.put("user", this.user.toJson());

        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one, so callers of getResult need
            // no try block.
            throw new IllegalStateException("Invalid device data");
        }
        return params;
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", this.deviceInfo.getDeviceId());
        } catch (JSONException e) {
            throw new IllegalStateException("Invalid device data");
        }
        return params;
    }

    /**
     * Stores the references only; they are read when getTag, getParams or getResult runs, so user
     * and d must be non-null by then.
     */
    public FacebookCanConnectRequest(RequestListener tl, String fbId, String fbEmail, User user,
            DeviceInfo d) {
        super(tl);
        this.deviceInfo = d;
        this.user = user;
        this.fbId = fbId;
        this.fbEmail = fbEmail;

    }

}
