/*
 * Describes a POST to the login endpoint, with the device id in the path. The body carries the
 * password, the login-or-email value and the user JSON. The query parameters repeat the device id
 * and add the app uid read from the Session singleton.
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
class LoginRequest extends Request {
	private static final String URL_PATTERN = "/service/user/%s/login";

	protected String login = null;
	protected String password = null;
	protected User user = null;
	protected DeviceInfo device = null;

	public LoginRequest(RequestListener listener, String login, String password, User user, DeviceInfo device) {
		super(listener);
		this.device = device;
		this.password = password;
		this.login = login;
		this.user = user;
	}

	@Override
	public String getTag() {
		// The device id fills the path, e.g. "abc" gives "/service/user/abc/login"; a null id is
		// formatted as the text "null".
		String deviceId = device.getDeviceId();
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
			result.put("password", password);
			// The single login value is sent under "login_or_email", whether it holds a login name
			// or an email.
			result.put("login_or_email", login);
			result.put("user", user.toJson());
			return result;
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid device data");
		}
	}

	@Override
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("device_id", device.getDeviceId());
			// The app uid comes from the Session singleton, not from a constructor argument, so
			// the session application must exist by the time parameters are built.
			params.put("app_uid", Session.getInstance().getApplication().getUid());
			return params;
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid device data");
		}
	}
}
