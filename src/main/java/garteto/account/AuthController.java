/*
 * Sends an fb profile request built from the session's device and user and handles the reply. A
 * 200, 201 or 202 reply does the following in order: clears the cached session, reloads the
 * current user if authenticated, and clears the session attributes. It then merges the reply's
 * user object into the current user, saves that user to si_user for a persistent session, and
 * applies the reply through SessionResponseParser. isSuccess reports on the last status code
 * received.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthController extends ApiResponse
{
	private final static String logTag = AuthController.class.getSimpleName() + " - ";

	private User user;
	private int responseCode;

	{
		this.user = null;
		// 300 is the starting status, so isSuccess is false until a 200, 201 or 202 reply arrives.
		this.responseCode = 300;
	}

	public AuthController(final TaskListener listener)
	{
		super(Session.getInstance(), listener);
	}

	@Override
	boolean shouldCache()
	{
		return true;
	}

	@Override
	boolean onRequestCompleted(final Request request, final Response response) throws JSONException
	{
		AppLog.debug(AuthController.logTag, "onRequestCompleted() - req:", request, " res:", response);

		final int responseCode = response.getStatusCode();
		final JSONObject jsonObject = response.getJsonObject();

		this.responseCode = responseCode;

		switch (responseCode)
		{
		case 200:
		case 201:
		case 202:
			final SessionResponseParser sessionParser = new SessionResponseParser();
			sessionParser.clearCachedSession();

			new AppConfig();
			AppConfig.refreshIfNeeded();

			Session.getInstance().getAttributes().clear();

			// Throws JSONException if the reply has no user object. By then the cached session and
			// the attributes have already been cleared.
			final JSONObject userData = jsonObject.getJSONObject("user");
			Session.getInstance().getCurrentUser().update(userData);

			if (Session.getInstance().isPersistentSession())
			{
				new JsonFileStore().writeJsonObjectFile(Session.getInstance().getContext(), "si_user", Session.getInstance().getCurrentUser().toJson());
			}

			sessionParser.applySessionResponse(jsonObject);

		}
		// Returns true for every status code, errors included, so the outcome has to be read from
		// isSuccess.
		return true;
	}

	public User getUser()
	{
		if (this.user == null)
		{
			// The session user is fetched once and cached. If the session has none, this throws.
			this.user = super.getSessionUser();

			if (this.user == null)
			{
				throw new IllegalStateException("No session user assigned");
			}
		}
		return this.user;
	}

	public boolean isSuccess()
	{
		return (this.responseCode == 200) || (this.responseCode == 201) || (this.responseCode == 202);
	}

	public void updateProfile(final String fbId, final String fbName, final String fbEmail, final String fbProfileUrl, final String fbToken)
	{
		final DeviceInfo device = Session.getInstance().getDeviceInfo();
		final User user = this.getUser();
		final FacebookAuthRequest fbRequest = new FacebookAuthRequest(getRequestListener(), fbId, fbName, fbEmail, fbProfileUrl, fbToken, user, device);

		this.reset();
		sendRequest(fbRequest);
	}
}
