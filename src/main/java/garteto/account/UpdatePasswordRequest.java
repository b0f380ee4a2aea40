/*
 * Describes a POST to /service/user/<device id>/updatepass carrying new_password,
 * confirm_new_password, current_password and the user's JSON, with device_id as the only
 * parameter. UserLoginController.changePassword builds it from its current, new and confirmation
 * passwords.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordRequest extends Request {

	protected String confirmPassword;
	protected DeviceInfo device;
	protected String newPassword;
	protected User user;
	protected String currentPassword;

	public String getTag() {
		return String.format("/service/user/%s/updatepass",
				this.device.getDeviceId());
	}

	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		try {
			data.put("new_password", this.newPassword);
			data.put("confirm_new_password", this.confirmPassword);
			data.put("current_password", this.currentPassword);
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

	/**
	 * Parameter order is new, confirmation, then current password, unlike the key order in
	 * getResult. changePassword passes them in this order, so swapping arguments would send the
	 * wrong value under each key.
	 */
	public UpdatePasswordRequest(RequestListener requestListener,
			String newPassword, String confirmPassword, String currentPassword,
			User user, DeviceInfo device) {
		super(requestListener);
		this.device = device;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
		this.user = user;
		this.currentPassword = currentPassword;
	}
}
