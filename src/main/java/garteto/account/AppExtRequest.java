/*
 * GET request for the app's extension data, addressed by the app uid. Its body holds that uid and,
 * only when the user is logged in, the user's JSON.
 */
package garteto.account;

import garteto.model2.App;
import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class AppExtRequest extends Request
{
	private final App app;
	private final DeviceInfo device;
	private final User user;

	public AppExtRequest(final RequestListener listener, final App app, final DeviceInfo device, final User user)
	{
		super(listener);

		this.app = app;
		this.device = device;
		this.user = user;
	}

	@Override
	public String getTag()
	{
		return String.format("/service/app/%s/ext", this.app.getUid());
	}

	@Override
	public JSONObject getResult()
	{
		final JSONObject result = new JSONObject();
		try
		{
			result.put("app_uid", this.app.getUid());

			if (this.user.isLoggedIn())
			{
				result.put("user", this.user.toJson());
			}
			return result;

		}
		catch (final JSONException e)
		{
		}
		// Reached only when a put fails. The JSONException itself is dropped and replaced by this
		// exception.
		throw new IllegalStateException("Invalid device data");
	}

	@Override
	public HttpMethod getMethod()
	{
		return HttpMethod.GET;
	}
}
