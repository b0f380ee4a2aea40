package garteto.account;

import com.taldetor.android.AppLog;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONException;

/**
 * Submits an account update and, on status 200, re-caches the current user. Every response counts
 * as handled, so callers check isSuccess() for the outcome.
 */
public class AccountUpdateTask extends ApiResponse {
	private static final String LOG_TAG = AccountUpdateTask.class.getSimpleName() + " - ";
	private User sessionUser = null;
	/**
	 * Starts at 300 so isSuccess() is false until a response has been handled.
	 */
	private int responseCode = 300;

	@Override boolean requiresSession(){
		return true;
	}

	/**
	 * Create a task to handle account update requests.
	 * @param listener Callback handler provided by the caller.
	 */
	public AccountUpdateTask(TaskListener listener) {
		super(Session.getInstance(), listener);
	}

	@Override boolean handleResponse(Request req, Response res) throws JSONException {
		AppLog.debug(LOG_TAG,"onRequestCompleted() - req:",req," res:",res);
		this.getSession();

		// Kept in a field so isSuccess() can report it after handleResponse returns.
		this.responseCode = res.getStatusCode();

		res.getJsonObject();

		switch (responseCode){
		case 200:	//OK
			// Only a persistent session writes the current user back to "si_user".
			if (Session.getInstance().isPersistentSession()){
				new JsonFileStore().writeJsonObjectFile(Session.getInstance().getContext(), "si_user", Session.getInstance().getCurrentUser().toJson());
			}
			return true;
		default:
			break;
		}
		return true;
	}

	/**
	 * Return the session user for this task, which is the one associated to the session.
	 * Throws if no session user is assigned.
	 */
	public User getSessionUser() {
		// Looked up once and then reused; throws if the session has no user.
		if (sessionUser == null) {
			sessionUser = super.findSessionUser();
			if (sessionUser == null) {
				throw new IllegalStateException("No session user assigned");
			}
		}
		return sessionUser;
	}

	/**
	 * Return whether the update request has succeeded. Note that this says nothing about the
	 * current state of the session.
	 * @return Whether the update request has succeeded.
	 */
	public boolean isSuccess() {
		return (responseCode == 200);
	}

	/**
	 * Submit an update request to the service. If it fails, the caller will be notified through
	 * the task listener callback.
	 */
	public void submitUpdate(String newEmail) {
		// get the device info
		DeviceInfo device = Session.getInstance().getDeviceInfo();

		// Throws IllegalStateException before any request is built when no session user exists.
		User sessionUser = this.getSessionUser();
		ResetPasswordRequest req = new ResetPasswordRequest(getRequestListener(), newEmail, sessionUser, device);

		this.clearPending();
		this.submitRequest(req);
	}

}
