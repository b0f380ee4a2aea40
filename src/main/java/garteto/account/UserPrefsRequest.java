/*
 * Describes a POST to /service/user/<device id>/prefs carrying the prefs string as user_prefs, the
 * Session application's id as app_id, and the user's JSON, with device_id as the only parameter.
 * AppUserRequest.fetchAppUser sends it and reads the app_user object from the reply.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UserPrefsRequest extends Request {

	protected DeviceInfo device;
	protected String prefs;
	protected User user;

	public String getTag() {
		return String.format("/service/user/%s/prefs",
				this.device.getDeviceId());
	}

	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		try {
			// app_id is read from the Session singleton each time the object is built, not
			// captured at construction.
			data.put("user_prefs", this.prefs);
			data.put("app_id", Session
					.getInstance().getApplication().getId());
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
		} catch (JSONException ex) {
			throw new IllegalStateException("Invalid device data");
		}

		return params;
	}

	public UserPrefsRequest(RequestListener requestListener, String prefs,
			User user, DeviceInfo device) {
		super(requestListener);
		this.device = device;
		this.prefs = prefs;
		this.user = user;
	}
}
