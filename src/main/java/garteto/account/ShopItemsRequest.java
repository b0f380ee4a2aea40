/*
 * POST request for the app's shop items, addressed by the app uid. The body holds the user's JSON
 * with the app id and uid from the global Session, and the parameters are an empty object every
 * time.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONException;
import org.json.JSONObject;

class ShopItemsRequest extends Request
{
	protected User user;

	public ShopItemsRequest(final RequestListener listener, final User user, final DeviceInfo device)
	{
		super(listener);
		this.user = user;
	}

	@Override
	public String getTag()
	{
		// The uid comes from the global Session rather than a stored field, so the application
		// must be set before getTag is called.
		return String.format("/service/app/%s/shopitems", Session.getInstance().getApplication().getUid());
	}

	@Override
	public HttpMethod getMethod()
	{
		return HttpMethod.POST;
	}

	@Override
	public JSONObject getResult()
	{
		JSONObject result = new JSONObject();
		try
		{
			// The user is serialized when getResult runs, so changes made to it after construction
			// are included.
			result.put("user", user.toJson());
			result.put("app_id", Session.getInstance().getApplication().getId());
			result.put("app_uid", Session.getInstance().getApplication().getUid());

			return result;

		}
		catch (final JSONException e)
		{
			throw new IllegalStateException("Invalid data");
		}
	}

	@Override
	public JSONObject getParams()
	{
		JSONObject params;
		params = new JSONObject();
		return params;
	}
}
