/*
 * Describes a POST to the update-email endpoint, with the device id in the path. The body carries
 * the new email, the password only when one was given, and the user JSON. The query parameters
 * repeat the device id.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal specialization of a request. This is used to abstract out the endpoint details.
 */
class UpdateEmailRequest extends Request {
	private static final String URL_PATTERN = "/service/user/%s/updateemail";

	protected String newEmail = null;
	protected String password = null;
	protected User user = null;
	protected DeviceInfo device = null;

	public UpdateEmailRequest(RequestListener listener, String newEmail, String password, User user, DeviceInfo device) {
		super(listener);
		this.device = device;
		this.newEmail = newEmail;
		this.user = user;
		this.password = password;
	}

	@Override
	public String getTag() {
		String deviceId = device.getDeviceId();
		// The device id picks the path, e.g. "abc" gives "/service/user/abc/updateemail".
		return String.format(URL_PATTERN, deviceId);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	public JSONObject getResult() {
		JSONObject result = new JSONObject();
		try {
			result.put("new_email", newEmail);
			// A null password leaves the key out of the body entirely rather than sending a null
			// value.
			if (password != null) {
				result.put("password", password);
			}
			result.put("user", user.toJson());
			return result;
		} catch (JSONException e) {
			// A JSONException from put is wrapped as IllegalStateException, so callers see an
			// unchecked failure.
			throw new IllegalStateException("Invalid device data");
		}
	}

	@Override
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		try {
			// The device id is sent both here and in the path.
			params.put("device_id", device.getDeviceId());
			return params;
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid device data");
		}
	}
}
