/*
 * Describes a POST to /service/friend/<device id>/follow whose result object holds the acting user
 * under user and the followed user under user2, with no parameters. It stores no DeviceInfo; the
 * device id is read from the Session singleton whenever the tag is built.
 */
package garteto.account;

import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class FollowUserRequest extends Request {
	protected User followee;
	protected User user;

	@Override
	public String getTag() {
		return String.format("/service/friend/%s/follow",
				Session.getInstance().getDeviceInfo().getDeviceId());
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
	}

	@Override
	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		try {
			data.put("user", this.user.toJson());
			data.put("user2", this.followee.toJson());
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

	public FollowUserRequest(RequestListener requestListener, User user,
			User followee) {
		super(requestListener);
		this.user = user;
		this.followee = followee;
	}
}
