/*
 * Builds a GET request for the user tied to a device. The path is /service/user plus the device
 * id, and the same id is sent as the device_id parameter.
 */
package garteto.account;

import garteto.net.HttpMethod;
import garteto.net.Request;
import garteto.model2.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserRequest extends Request {

    protected DeviceInfo device;

    @Override
    public String getTag() {
        // With a device id of "abc" this gives "/service/user/abc".
        return String.format("%s/%s", new Object[] {"/service/user", this.device.getDeviceId() });
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", this.device.getDeviceId());
        } catch (JSONException e) {
            // The checked JSON error becomes unchecked, so getParams callers need no try block.
            throw new IllegalStateException("Invalid device data");
        }
        return params;
    }

    public UserRequest(RequestListener tl, DeviceInfo d) {
        super(tl);
        this.device = d;
    }

}
