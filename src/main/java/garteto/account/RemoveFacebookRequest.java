/*
 * Describes a POST to the endpoint that removes the Facebook connection. The device id goes in the
 * path and again as the device_id query parameter. The body holds only the user JSON.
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
class RemoveFacebookRequest extends Request {
	private static final String URL_PATTERN = "/service/user/%s/removefbconnection";

	protected User user = null;
	protected DeviceInfo device = null;

	public RemoveFacebookRequest(RequestListener listener, User user, DeviceInfo device) {
		super(listener);
		this.device = device;
		this.user = user;
	}

	@Override
	public String getTag() {
		// The device id picks the path, e.g. "abc" gives "/service/user/abc/removefbconnection".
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
			result.put("user", user.toJson());
			return result;
		} catch (JSONException e) {
			// JSON failures become IllegalStateException, keeping getResult free of checked
			// exceptions.
			throw new IllegalStateException("Invalid device data");
		}
	}

	@Override
	public JSONObject getParams() {
		JSONObject params = new JSONObject();
		try {
			// The device id is also sent as a query parameter, alongside its use in the path.
			params.put("device_id", device.getDeviceId());
			return params;
		} catch (JSONException e) {
			throw new IllegalStateException("Invalid device data");
		}
	}
}
