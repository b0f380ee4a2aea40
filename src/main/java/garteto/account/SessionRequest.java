/*
 * Builds the POST that opens a session for an app on a device. The tag is the session path plus
 * the app uid, and the query parameters carry the device id and app uid. The body holds a user
 * object, with the device id and any location from the registered Session, and the device's full
 * JSON.
 */
package garteto.account;

import garteto.net.HttpMethod;
import garteto.net.Request;
import garteto.model2.App;
import garteto.model2.DeviceInfo;
import garteto.model2.GeoLocation;

import org.json.JSONException;
import org.json.JSONObject;

class SessionRequest extends Request {

    private final DeviceInfo deviceInfo;
    private final App application;

    @Override
    public String getTag() {
        // With an app uid of "42" this gives "/service/session/42".
        return String.format("%s/%s", "/service/session", this.application.getUid());
    }

    @Override
    public JSONObject getResult() {
        JSONObject params = new JSONObject();
        
        JSONObject user = new JSONObject();
        // The location is read from the registered Session when the body is built, not when the
        // request is created.
        GeoLocation location = Session.getInstance().getLocation();
        if (location != null) {
            try {
                user.put("location", location.toJson());
            } catch (JSONException e1) {
                // The location is optional
            }
        }
        try {
            // Put after the location so both end up in the same user object.
            user.put("device_id", deviceInfo.getDeviceId());
            params.put("user", user);
            params.put("device", deviceInfo.toJson());
        } catch (JSONException e) {
            // Any failure in the required fields becomes unchecked, so the request cannot be built
            // without them.
            throw new IllegalStateException("Invalid device data");
        }
        
        return params;
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", deviceInfo.getDeviceId());
            params.put("app_uid", application.getUid());
        } catch (JSONException e) {
            throw new IllegalStateException("Invalid device data");
        }
        return params;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public SessionRequest(RequestListener requestListener, App app, DeviceInfo deviceInfo) {
        super(requestListener);
        this.application = app;
        this.deviceInfo = deviceInfo;
    }

}
