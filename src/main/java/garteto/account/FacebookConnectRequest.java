/*
 * POST request to the updatefbconnection path for the device. The body holds the five fb values
 * and the user's JSON, and the parameters hold only the device id. A failed put in either method
 * becomes IllegalStateException.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookConnectRequest extends Request
{
	protected DeviceInfo device;

	protected String fbEmail;
	protected String fbId;
	protected String fbName;
	protected String fbProfileUrl;
	protected User user;
	protected String fbToken;

	public FacebookConnectRequest(final RequestListener listener, final String fbId, final String fbName, final String fbEmail,
			final String fbProfileUrl, final String fbToken, final User user, final DeviceInfo device)
	{
		super(listener);
		this.device = device;
		this.user = user;

		this.fbId = fbId;
		this.fbName = fbName;
		this.fbEmail = fbEmail;
		this.fbProfileUrl = fbProfileUrl;

		this.fbToken = fbToken;
	}

	@Override
	public String getTag()
	{
		return String.format("/service/user/%s/updatefbconnection", this.device.getDeviceId());
	}

	@Override
	public HttpMethod getMethod()
	{
		return HttpMethod.POST;
	}

	@Override
	public JSONObject getResult()
	{
		final JSONObject result = new JSONObject();
		try
		{
			// JSONObject.put with a null value removes the key, so any fb value passed as null is
			// simply absent from the body.
			result.put("fb_email", this.fbEmail);
			result.put("fb_name", this.fbName);
			result.put("fb_id", this.fbId);
			result.put("fb_token", this.fbToken);
			result.put("fb_profile_url", this.fbProfileUrl);
			result.put("user", this.user.toJson());

			return result;
		}
		catch (final JSONException e)
		{
		}
		// Reached only after a JSONException, whose message is dropped.
		throw new IllegalStateException("Invalid device data");
	}

	@Override
	public JSONObject getParams()
	{
		final JSONObject result = new JSONObject();
		try
		{
			// The device id is the only parameter. A null id leaves the object empty, because put
			// with null removes the key.
			result.put("device_id", this.device.getDeviceId());

			return result;

		}
		catch (final JSONException e)
		{
		}
		throw new IllegalStateException("Invalid device data");
	}
}
