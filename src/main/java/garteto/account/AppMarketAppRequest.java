/*
 * Describes a GET request for one app-market entry: the tag embeds the app id, and the result and
 * parameter objects are both sent empty.
 */
package garteto.account;

import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONObject;

class AppMarketAppRequest extends Request {
	private String appId;

	/**
	 * A null appId is formatted as the text null, giving /service/app-market/null.
	 */
	public String getTag() {
		return String.format("/service/app-market/%s", this.appId);
	}

	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	public JSONObject getResult() {
		JSONObject data = new JSONObject();
		return data;
	}

	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		return params;
	}

	public String getAppId() {
		return this.appId;
	}

	public AppMarketAppRequest(RequestListener requestListener, String appId) {
		super(requestListener);
		this.appId = appId;
	}
}
