/*
 * Describes a GET to the user-specific findbyfbid endpoint. The path carries the user's id and the
 * body carries the user JSON, the exclude_followings flag and the supplied ids as a JSON array. No
 * query parameters are sent.
 */
package garteto.account;

import java.util.List;

import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal specialization of a request. This is used to abstract out the endpoint details.
 */
class FacebookFriendsRequest extends Request {
	private static final String URL_PATTERN = "/service/user/%s/findbyfbid";

	protected User user = null;
	protected boolean excludeFollowings;
	protected List fbIds = null;

	public FacebookFriendsRequest(RequestListener listener, User user, List fbIds, boolean excludeFollowings) {
		super(listener);
		this.user = user;
		this.fbIds = fbIds;
		this.excludeFollowings = excludeFollowings;
	}

	@Override
	public String getTag() {
		// The user's id fills the path, e.g. id "42" gives "/service/user/42/findbyfbid".
		return String.format(URL_PATTERN, user.getUserId());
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
			result.put("exclude_followings", excludeFollowings);

			// put ids into iterable array
			JSONArray fbIdsArray = new JSONArray();
			// Copies the ids in list order; a null list throws NullPointerException here, and that
			// is not caught.
			for (int i = 0; i < fbIds.size(); i++){
				fbIdsArray.put(fbIds.get(i));
			}

			result.put("fb_ids", fbIdsArray);
			return result;
		} catch (JSONException e) {
			// A JSONException from put is turned into an unchecked IllegalStateException, so
			// callers need no checked handling.
			throw new IllegalStateException("Invalid device data");
		}
	}

	@Override
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		return params;
	}
}
