/*
 * Describes a POST to /service/user/<device id>/updatelocation. The location is not a separate
 * field: it travels inside the user's JSON, so it has to be set on the User before the result
 * object is built, as UserLoginController.updateLocation does.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateLocationRequest extends Request {

	protected DeviceInfo device;
	protected User user;

	public String getTag() {
		return String.format("/service/user/%s/updatelocation",
				this.device.getDeviceId());
	}

	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		try {
			data.put("user", this.user.toJson());
		} catch (JSONException ex) {
			throw new IllegalStateException("Invalid device data");
		}

		return data;
	}

	/**
	 * Only device_id is sent as a parameter, without app_uid.
	 */
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("device_id", this.device.getDeviceId());
		} catch (JSONException ex) {
			throw new IllegalStateException("Invalid device data");
		}

		return params;
	}

	public UpdateLocationRequest(RequestListener requestListener, User user,
			DeviceInfo device) {
		super(requestListener);
		this.device = device;
		this.user = user;
	}
}
