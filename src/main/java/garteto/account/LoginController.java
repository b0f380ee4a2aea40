/*
 * Logs the session user in with a login and password. login builds a LoginRequest from them plus
 * the current user and device, resets the controller and sends the request. On status 200 the
 * reply's user object is merged into the session's current user. That user is saved to si_user
 * when the session is persistent, and the reply is then applied to the session. Any other status
 * only records the code, which isSuccess and isActivated compare with 200.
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

public class LoginController extends ApiResponse
{
	private final static String logTag = LoginController.class.getSimpleName() + " - ";
	private User user;
	private int responseCode;

	{
		this.user = null;
		// 300 is the starting status, so isSuccess is false until a 200 reply arrives.
		this.responseCode = 300;
	}

	public LoginController(final TaskListener listener)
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

		AppLog.debug(LoginController.logTag, "onRequestCompleted() - req:", request, " res:", response);

		final Session session = getSession();
		final int responseCode = response.getStatusCode();
		final JSONObject jsonObject = response.getJsonObject();

		this.responseCode = responseCode;

		switch (responseCode)
		{
		case 200:
			// Throws JSONException when a 200 reply has no user object. In that case neither the
			// file nor the session response is written.
			final JSONObject userData = jsonObject.getJSONObject("user");
			Session.getInstance().getCurrentUser().update(userData);

			if (Session.getInstance().isPersistentSession())
			{
				new JsonFileStore().writeJsonObjectFile(Session.getInstance().getContext(), "si_user", Session.getInstance().getCurrentUser().toJson());
			}

			final SessionResponseParser sessionParser = new SessionResponseParser();
			sessionParser.applySessionResponse(jsonObject);

		}
		// Returns true whatever the status, so the outcome is read from isSuccess.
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
		return (this.responseCode == 200);
	}

	/** The login screen's name for isSuccess. */
	public boolean isActivated()
	{
		return isSuccess();
	}

	public void login(final String login, final String password)
	{
		final DeviceInfo device = Session.getInstance().getDeviceInfo();

		final User user = this.getUser();
		// The login and password and the current user go into the request, which is built before
		// reset runs.
		final LoginRequest loginRequest = new LoginRequest(this.getRequestListener(), login, password, user, device);

		this.reset();

		this.sendRequest(loginRequest);
	}
}
