/*
 * POST logout request for the device. The body holds the user's JSON, and the parameters hold the
 * device id and the app uid taken from the global Session.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutRequest extends Request
{
	protected DeviceInfo device;
	protected User user;

	public LogoutRequest(final RequestListener listener, final User user, final DeviceInfo device)
	{
		super(listener);

		this.device = device;
		this.user = user;
	}

	@Override
	public String getTag()
	{
		return String.format("/service/user/%s/logout", this.device.getDeviceId());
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
			// The device id is written onto the user object itself before it is serialized, so
			// that user keeps the new id after getResult returns.
			this.user.setDeviceId(this.device.getDeviceId());
			result.put("user", this.user.toJson());

			return result;

		}
		catch (final JSONException e)
		{
			throw new IllegalStateException("Invalid device data");
		}
	}

	@Override
	public JSONObject getParams()
	{
		final JSONObject result = new JSONObject();
		try
		{
			result.put("device_id", this.device.getDeviceId());
			// Needs the global Session and its application to be set, or this line throws before
			// any JSON work.
			result.put("app_uid", Session.getInstance().getApplication().getUid());

			return result;

		}
		catch (final JSONException e)
		{
			throw new IllegalStateException("Invalid device data");
		}
	}
}
