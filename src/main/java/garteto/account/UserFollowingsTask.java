package garteto.account;

import com.taldetor.android.AppLog;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that refreshes the session user and the cached session data from the server response.
 */
public class UserFollowingsTask extends ApiResponse {
	private static final String LOG_TAG = UserFollowingsTask.class.getSimpleName() + " - ";
	private User sessionUser = null;
	/**
	 * Starts at 300 so isSuccess() is false until a response has been handled.
	 */
	private int responseCode = 300;

	@Override boolean requiresSession(){
		return true;
	}

	/**
	 * Create a task to handle follow people requests.
	 * @param listener Callback handler provided by the caller.
	 */
	public UserFollowingsTask(TaskListener listener) {
		super(Session.getInstance(), listener);
	}

	@Override boolean handleResponse(Request req, Response res) throws JSONException {
		AppLog.debug(LOG_TAG,"onRequestCompleted() - req:",req," res:",res);
		this.getSession();

		this.responseCode = res.getStatusCode();

		JSONObject resJson = res.getJsonObject();

		switch (responseCode){
		// The order matters: clear the cached session, refresh the config, clear followings,
		// update the user, then applySessionResponse re-caches the parts.
		case 200:	//OK
			//First clear all cached data:
			SessionResponseParser sr = new SessionResponseParser();
			sr.clearCachedSession();

			//Refresh app config
			AppConfig appCfg = new AppConfig();
			appCfg.refreshIfNeeded();

			//Clear all remaining cached data:
			JsonFileStore jsonStore = new JsonFileStore();
			jsonStore.writeJsonArrayFile(Session.getInstance().getContext(), "si_followings", null);

			//Now, update the current user from the response and cache it
			JSONObject followings = resJson.getJSONObject("user");
			Session.getInstance().getCurrentUser().updateFromJson(followings);
			//Clear the attributes of the user.
			Session.getInstance().getAttributes().clear();

			if (Session.getInstance().isPersistentSession()){
				// applySessionResponse later writes "si_user" again from the raw "user" object.
				jsonStore.writeJsonObjectFile(Session.getInstance().getContext(), "si_user", Session.getInstance().getCurrentUser().toJson());
			}

			//Finally, update the application context
			sr.applySessionResponse(resJson);
			return true;
		default:
			break;
		}
		return true;
	}

	/**
	 * Return the session user for this task. Throws if no session user is assigned.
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

	/**
	 * Return whether the request has succeeded. Note that this says nothing about the
	 * current state of the session.
	 * @return Whether the request has succeeded.
	 */
	public boolean isSuccess() {
		return (responseCode == 200);
	}

	/**
	 * Submit the request to the service. If it fails, the caller will be notified through the
	 * task listener callback.
	 */
	/** Logs the user out: the request fetchFollowings sends. */
	public void logout() {
		fetchFollowings();
	}

	public void fetchFollowings() {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User sessionUser = this.getSessionUser();
		// getSessionUser throws before the request is built if there is no session user.
		LogoutRequest req = new LogoutRequest(getRequestListener(), sessionUser, device);

		this.clearPending();
		this.submitRequest(req);
	}

}
