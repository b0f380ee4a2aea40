/*
 * Describes a POST to /service/user/<device id>/fbauth. The result object carries the fb_
 * credential fields and the user's JSON, and the parameters carry device_id and app_uid. The
 * device id is read from the stored DeviceInfo each time, while app_uid comes from the Session
 * singleton's application.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookAuthRequest extends Request {

	protected DeviceInfo device;
	protected String fbEmail;
	protected String fbId;
	protected String fbName;
	protected String fbProfileUrl;
	protected String fbToken;
	protected User user;

	public String getTag() {
		return String.format("/service/user/%s/fbauth",
				this.device.getDeviceId());
	}

	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		// JSON failures surface as IllegalStateException. With org.json a null field is dropped
		// from the object instead of being stored, so a null fbEmail simply leaves out fb_email.
		try {
			data.put("fb_email", this.fbEmail);
			data.put("fb_name", this.fbName);
			data.put("fb_id", this.fbId);
			data.put("fb_token", this.fbToken);
			data.put("fb_profile_url", this.fbProfileUrl);
			data.put("user", this.user.toJson());
		} catch (JSONException ex) {
			throw new IllegalStateException("Invalid device data");
		}

		return data;
	}

	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("device_id", this.device.getDeviceId());
			params.put("app_uid", Session.getInstance().getApplication().getUid());
		} catch (JSONException ex) {
			throw new IllegalStateException("Invalid device data");
		}

		return params;
	}

	public FacebookAuthRequest(RequestListener requestListener, String fbId,
			String fbName, String fbEmail, String fbProfileUrl, String fbToken,
			User user, DeviceInfo device) {
		super(requestListener);
		this.device = device;
		this.user = user;
		this.fbId = fbId;
		this.fbName = fbName;
		this.fbEmail = fbEmail;
		this.fbProfileUrl = fbProfileUrl;
		this.fbToken = fbToken;
	}
}
