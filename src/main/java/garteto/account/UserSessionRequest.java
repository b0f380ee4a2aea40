/*
 * Sends the session user's fb_ credential requests and tracks whether the latest one belongs to
 * the connect flow. submitCredentials, refreshUser and login each build one request and submit it
 * after cancelPending. onRequestCompleted records the status and sets usesAuthFlow by request
 * type. On 200 or 201 it also merges the returned user into the current user, persisting si_user
 * when the session is persistent.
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

public class UserSessionRequest extends ApiResponse {
	
	private static final String TAG = UserSessionRequest.class.getSimpleName()
			+ " - ";
	private User sessionUser = null;

	public UserSessionRequest(TaskListener listener) {
		super(Session.getInstance(), listener);
	}

	@Override
	boolean allowsRetry() {
		return true;
	}

	/**
	 * Starts at 300, so every status check is false before the first reply.
	 */
	private int statusCode = 300;
	/**
	 * True only after a FacebookConnectRequest completes; a RemoveFacebookRequest completion
	 * clears it, and other requests leave it as it was.
	 */
	private boolean usesAuthFlow = false;

	@Override
	boolean onRequestCompleted(Request req, Response res) throws JSONException {
		AppLog.log(TAG, "onRequestCompleted() - req:", req, " res:", res);

		int statusCode = res.getStatusCode();
		JSONObject obj = res.getJsonObject();

		this.statusCode = statusCode;

		if (req instanceof RemoveFacebookRequest) {
			usesAuthFlow = false;
		}
		if (req instanceof FacebookConnectRequest) {
			usesAuthFlow = true;
		}
		if (req instanceof FacebookCanConnectRequest) {
			// leaves the auth flow state unchanged
		}

		switch (statusCode) {

		case 200:
		case 201: {

			// Both 200 and 201 require a user object; getJSONObject throws JSONException when it
			// is absent.
			JSONObject jUser = obj.getJSONObject("user");
			Session.getInstance().getCurrentUser().updateFromJson(jUser);

			if (Session.getInstance().isPersistentSession()) {
				new JsonFileStore().writeJsonObjectFile(Session.getInstance()
						.getContext(), "si_user", Session.getInstance()
						.getCurrentUser().toJson());
			}
		}
			break;

		}

		return true;
	}

	public User getSessionUser() {
		if (sessionUser == null) {
			sessionUser = super.findSessionUser();
			if (sessionUser == null) {
				throw new IllegalStateException("No session user assigned");
			}
		}
		return sessionUser;
	}

	/**
	 * isOk, isRejected and isAccepted also require usesAuthFlow. A refreshUser reply with 200
	 * gives isStatusOk true but isOk false, while a submitCredentials reply with 200 makes both
	 * true.
	 */
	public boolean isOk() {
		return statusCode == 200 && usesAuthFlow;
	}

	public boolean isRejected() {
		return statusCode == 205 && usesAuthFlow;
	}

	public boolean isAccepted() {
		return statusCode == 202 && usesAuthFlow;
	}

	public boolean isStatusOk() {
		return statusCode == 200;
	}

	// ********************************************************************************
	// REQUEST SUBMITTER INTERFACE

	public void submitCredentials(String fbId, String fbName, String fbEmail,
			String fbProfileUrl, String fbToken) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		FacebookConnectRequest req = new FacebookConnectRequest(
				getRequestListener(), fbId, fbName, fbEmail, fbProfileUrl,
				fbToken, user, device);

		cancelPending();
		submit(req);
	}

	public void refreshUser() {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		RemoveFacebookRequest req = new RemoveFacebookRequest(
				getRequestListener(), user, device);

		cancelPending();
		submit(req);
	}

	public void login(String fbId, String fbEmail) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		FacebookCanConnectRequest req = new FacebookCanConnectRequest(
				getRequestListener(), fbId, fbEmail, user, device);

		cancelPending();
		submit(req);
	}

}
