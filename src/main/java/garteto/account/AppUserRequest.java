/*
 * Fetches app-user data for the session user and applies it to the session. fetchAppUser builds a
 * UserPrefsRequest and submits it. When the reply comes back, onRequestCompleted records its
 * status code. On 200 it turns the app_user object into a Player passed to the session's
 * setConfig, and also writes that object to the si_app_user file when the session is persistent.
 * The isStatus methods then read the recorded code.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import java.text.ParseException;

import garteto.model2.DeviceInfo;
import garteto.model2.Player;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUserRequest extends ApiResponse {

	private static final String TAG = AppUserRequest.class.getSimpleName()
			+ " - ";
	private User sessionUser = null;

	public AppUserRequest(TaskListener listener) {
		super(Session.getInstance(), listener);
	}

	@Override
	boolean allowsRetry() {
		return true;
	}

	/**
	 * Starts at 300, so both isStatus checks stay false until a reply has been recorded.
	 */
	private int statusCode = 300;

	public boolean isStatus200() {
		return statusCode == 200;
	}

	public boolean isStatus201() {
		return statusCode == 201;
	}

	@Override
	boolean onRequestCompleted(Request req, Response res)
			throws ParseException, JSONException {
		AppLog.log(TAG, "onRequestCompleted() - req:", req, " res:", res);

		Session service = getSession();
		int statusCode = res.getStatusCode();
		JSONObject obj = res.getJsonObject();

		this.statusCode = statusCode;

		switch (statusCode) {
		case 200:
			JSONObject jAppUser = obj.optJSONObject("app_user");
			service.setConfig(new Player(jAppUser));

			if (Session.getInstance().isPersistentSession()) {
				new JsonFileStore().writeJsonObjectFile(Session.getInstance()
						.getContext(), "si_app_user", jAppUser);
			}

			break;
		}

		return true;
	}

	/**
	 * Looks the user up once and caches it; a failed lookup throws instead of returning null, and
	 * the next call tries again.
	 */
	public User getSessionUser() {
		if (sessionUser == null) {
			sessionUser = super.findSessionUser();
			if (sessionUser == null) {
				throw new IllegalStateException("No session user assigned");
			}
		}
		return sessionUser;
	}

	// ********************************************************************************
	// REQUESTS
	
	public void fetchAppUser(String prefs) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		UserPrefsRequest req = new UserPrefsRequest(getRequestListener(), prefs,
				user, device);

		cancelPending();
		submit(req);
	}

}
