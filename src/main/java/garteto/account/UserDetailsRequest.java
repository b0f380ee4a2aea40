/*
 * Describes a GET to /service/user/<device id>/details with the requesting user under user and the
 * looked-up user under other_user in the result object, and no parameters. The device id comes
 * from the Session singleton rather than a stored DeviceInfo. The App passed to the constructor is
 * stored in session and is not read by these methods.
 */
package garteto.account;

import garteto.model2.App;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsRequest extends Request {

	protected App session;
	protected User otherUser;
	protected User user;

	@Override
	public String getTag() {
		return String.format("/service/user/%s/details",
				Session.getInstance().getDeviceInfo().getDeviceId());
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		try {
			data.put("user", this.user.toJson());
			data.put("other_user", this.otherUser.toJson());
		} catch (JSONException ex) {
			throw new IllegalStateException("Invalid device data");
		}

		return data;
	}

	@Override
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		return params;
	}

	public UserDetailsRequest(RequestListener requestListener, User user,
			User otherUser, App session) {
		super(requestListener);
		this.user = user;
		this.session = session;
		this.otherUser = otherUser;
	}
}
