/*
 * Describes a POST to /service/user/<device id>/register. The result object carries the password,
 * its confirmation, email, name, new_login and the user's JSON. The parameters carry device_id and
 * app_uid from the Session application. The constructor only stores values and nothing is compared
 * here, so a password and confirmation that differ are sent as given.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterUserRequest extends Request {

	protected DeviceInfo device;
	protected String email;
	protected String name;
	protected String newLogin;
	protected String password;
	protected String passwordConfirm;
	protected User user;

	public String getTag() {
		return String.format("/service/user/%s/register",
				this.device.getDeviceId());
	}

	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		// Any null string field is left out of the object by org.json rather than sent as null; a
		// JSON failure becomes IllegalStateException.
		try {
			data.put("password", this.password);
			data.put("password_confirm", this.passwordConfirm);
			data.put("email", this.email);
			data.put("name", this.name);
			data.put("new_login", this.newLogin);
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

	public RegisterUserRequest(RequestListener requestListener,
			String password, String passwordConfirm, String email, String name,
			String newLogin, User user, DeviceInfo device) {
		super(requestListener);
		this.device = device;
		this.password = password;
		this.passwordConfirm = passwordConfirm;
		this.email = email;
		this.user = user;
		this.name = name;
		this.newLogin = newLogin;
	}
}
