/*
 * Describes a GET to the friend-list endpoint of the owning app. The path carries the app's uid
 * rather than the user's id, and the body holds only the user JSON. No query parameters are sent.
 */
package garteto.account;

import garteto.model2.App;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal specialization of a request. This is used to abstract out the endpoint details.
 */
class FriendListRequest extends Request {
	private static final String URL_PATTERN = "/service/friend/%s/list";

	protected User user = null;
	protected App owner = null;

	public FriendListRequest(RequestListener listener, User user, App owner) {
		super(listener);
		this.user = user;
		this.owner = owner;
	}


	@Override
	public String getTag() {
		// The owner app's uid, not the user's id, picks the list, e.g. uid "7" gives
		// "/service/friend/7/list".
		String uid = owner.getUid();
		return String.format(URL_PATTERN, uid);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public JSONObject getResult() {
		JSONObject result = new JSONObject();
		try {
			result.put("user", user.toJson());
			return result;
		} catch (JSONException e) {
			// A JSON failure is rethrown unchecked so getResult needs no throws clause.
			throw new IllegalStateException("Invalid device data");
		}
	}

	@Override
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		return params;
	}
}
