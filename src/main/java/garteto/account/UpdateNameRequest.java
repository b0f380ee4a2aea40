/*
 * Describes a POST to /service/user/<device id>/updatename with new_name and the user's JSON in
 * the result object and device_id as the only parameter. UserLoginController sends it and, on
 * completion, refreshes the current user from the reply's user object.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateNameRequest extends Request {

	protected DeviceInfo device;
	protected String newName;
	protected User user;

	public String getTag() {
		return String.format("/service/user/%s/updatename",
				this.device.getDeviceId());
	}

	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		// A null newName is omitted by org.json, leaving only user in the object; JSON errors
		// become IllegalStateException.
		try {			
			data.put("new_name", this.newName);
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

	public UpdateNameRequest(RequestListener requestListener, String newName,
			User user, DeviceInfo device) {
		super(requestListener);
		this.device = device;
		this.newName = newName;
		this.user = user;
	}
}
