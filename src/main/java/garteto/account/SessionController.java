/*
 * Requests the app's extension data through AppExtRequest and applies the reply to the session,
 * with caching turned off. A reply counts only when its status is 200 or 201 and its JSON has an
 * app_ext object. Then the parser applies it, and if the reply includes a user whose id or name
 * differs from the session user, onUserChanged is called. The return value is true in every case.
 */
package garteto.account;

import garteto.model2.DeviceInfo;
import garteto.model2.ErrorType;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionController extends ApiResponse
{
	private final static String logTag = SessionController.class.getSimpleName();
	private boolean sendOnStart;
	{
		sendOnStart = Session.isDebugBuild();
	}

	public SessionController(final TaskListener listener)
	{
		super(Session.getInstance(), listener);
	}

	SessionController(final Session session, final TaskListener listener)
	{
		super(session, listener);
	}

	@Override
	boolean shouldCache()
	{
		return false;
	}

	@Override
	boolean onRequestCompleted(final Request request, final Response response) throws JSONException
	{
		final Session session = getSession();

		final int responseCode = response.getStatusCode();
		final JSONObject jsonObject = response.getJsonObject();

		final JSONObject passed = jsonObject.optJSONObject("app_ext");

		if (((responseCode == 200) || (responseCode == 201)) && (passed != null))
		{
			final SessionResponseParser sessionParser = new SessionResponseParser();

			sessionParser.applyAppExtResponse(jsonObject);

			if (jsonObject.has("user"))
			{
				User current = getSessionUser();

				User responseUser = new User();
				responseUser.update(jsonObject.optJSONObject("user"));

				// Example: the same id with a new name still counts as a change. equals is called
				// on the session user's values, so that user needs a non-null id and name here.
				if ((!current.getId().equals(responseUser.getId())) || (!(current.getName().equals(responseUser.getName()))))
				{
					onUserChanged();
				}

			}
		}

		return true;
	}

	public void loadAppExtensions()
	{
		final Session session = getSession();
		final DeviceInfo deviceInfo = session.getDeviceInfo();

		// A FAILED session marks the device info with ErrorType.UNKNOWN before the request is
		// built from it.
		if (session.getState() == SessionState.FAILED)
		{
			deviceInfo.setErrorType(ErrorType.UNKNOWN);
		}
		sendRequest(new AppExtRequest(getRequestListener(), getSession().getApplication(), deviceInfo, getSessionUser()));
	}
}
