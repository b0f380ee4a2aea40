/*
 * POST password reset request for the device. The body holds the email and the user's JSON, and
 * the parameters hold only the device id. A failed put in either method becomes
 * IllegalStateException.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordRequest extends Request
{
	protected DeviceInfo device;
	protected String email;
	protected User user;

	public ResetPasswordRequest(final RequestListener listener, final String email, final User user, final DeviceInfo device)
	{
		super(listener);
		this.device = device;
		this.email = email;
		this.user = user;
	}

	@Override
	public String getTag()
	{
		return String.format("/service/user/%s/resetpassword", this.device.getDeviceId());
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
			// A null email is left out of the body, because put with null removes the key.
			result.put("email", this.email);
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
			// The device id is also part of the tag, so the same value appears in both the path
			// and the parameters.
			result.put("device_id", this.device.getDeviceId());

			return result;

		}
		catch (final JSONException e)
		{
			throw new IllegalStateException("Invalid device data");
		}
	}
}
