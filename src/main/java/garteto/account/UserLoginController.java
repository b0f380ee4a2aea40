/*
 * Runs account-editing calls for the session user and interprets their replies. Each public
 * request method resolves the user with getSessionUser, builds one request, and calls
 * cancelPending and then submit. Replies arrive in onRequestCompleted, which stores the status
 * code, merges any returned user JSON into the session's current user, and rewrites the si_user
 * file when the session is persistent. Callers read outcomes through the isStatus methods, their
 * aliases and getSuggestedLogins.
 */
package garteto.account;

import android.app.Activity;

import com.taldetor.android.AppLog;

import java.io.File;
import java.util.ArrayList;

import garteto.model2.DeviceInfo;
import garteto.model2.GeoLocation;
import garteto.model2.ImageFormat;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginController extends ApiResponse {

	private static final String TAG = UserLoginController.class.getSimpleName()
			+ " - ";
	private User sessionUser = null;

	public UserLoginController(TaskListener listener) {
		super(Session.getInstance(), listener);
	}

	@Override
	boolean allowsRetry() {
		return true;
	}

	/**
	 * Starts at 300, which no check below tests, so every isStatus method is false until a reply
	 * is recorded.
	 */
	private int statusCode = 300;

	public boolean isStatus200() {
		return statusCode == 200;
	}

	public boolean isStatus201() {
		return statusCode == 201;
	}

	public boolean isStatus202() {
		return statusCode == 202;
	}

	public boolean isStatus220() {
		return statusCode == 220;
	}
	
	public boolean isStatus222() {
		return statusCode == 222;
	}
	
	public boolean isStatus221() {
		return statusCode == 221;
	}
	
	public boolean isStatus223() {
		return statusCode == 223;
	}

	public boolean isStatus230() {
		return statusCode == 230;
	}

	public boolean isStatus231() {
		return statusCode == 231;
	}

	public boolean isStatus232() {
		return statusCode == 232;
	}

	public boolean isStatus233() {
		return statusCode == 233;
	}

	public boolean isStatus234() {
		return statusCode == 234;
	}

	public boolean isStatus240() {
		return statusCode == 240;
	}

	public boolean isStatus260() {
		return statusCode == 260;
	}

	public boolean isStatus261() {
		return statusCode == 261;
	}

	// The account screens' names for the statuses above.
	public boolean isAccepted() {
		return isStatus200();
	}

	/**
	 * Statuses 202 and 230 to 234 have no named alias and are read only through their isStatus
	 * methods.
	 */
	public boolean isDeclined() {
		return isStatus201();
	}

	public boolean isSuccess() {
		return isStatus220();
	}

	public boolean isEmailTaken() {
		return isStatus221();
	}

	public boolean isEmailInvalid() {
		return isStatus222();
	}

	public boolean isEmailRejected() {
		return isStatus223();
	}

	public boolean isDisplayNameUpdated() {
		return isStatus240();
	}

	public boolean isLocationUpdated() {
		return isStatus260();
	}

	public boolean isLocationFailed() {
		return isStatus261();
	}

	/**
	 * Replaced only by an UpdateLoginRequest reply, or by a status-211 reply to any other request;
	 * other replies leave the previous suggestions in place.
	 */
	ArrayList<String> suggestedLogins = new ArrayList<String>();

	/**
	 * Returns the live list, so later replies that clear or refill it change what the caller
	 * holds.
	 */
	public ArrayList<String> getSuggestedLogins() {
		return suggestedLogins;
	}

	@Override
	boolean onRequestCompleted(Request req, Response res) throws JSONException {
		AppLog.log(TAG, "onRequestCompleted() - req:", req, " res:", res);

		Session service = getSession();
		int statusCode = res.getStatusCode();
		JSONObject obj = res.getJsonObject();

		// Set before the branches because isStatus200 and isStatus260 below read the field, not
		// the local.
		this.statusCode = statusCode;

		// Email, name and avatar replies read user whatever the status; getJSONObject throws
		// JSONException when it is missing.
		if (req instanceof UpdateEmailRequest) {

			JSONObject jUser = obj.getJSONObject("user");
			Session.getInstance().getCurrentUser().updateFromJson(jUser);

			if (Session.getInstance().isPersistentSession()) {
				new JsonFileStore().writeJsonObjectFile(Session.getInstance()
						.getContext(), "si_user", Session.getInstance()
						.getCurrentUser().toJson());
			}
		}

		if (req instanceof UpdateNameRequest) {

			JSONObject jUser = obj.getJSONObject("user");
			Session.getInstance().getCurrentUser().updateFromJson(jUser);

			if (Session.getInstance().isPersistentSession()) {
				new JsonFileStore().writeJsonObjectFile(Session.getInstance()
						.getContext(), "si_user", Session.getInstance()
						.getCurrentUser().toJson());
			}
		}
		
		if (req instanceof UpdateAvatarUrlRequest) {

			JSONObject jUser = obj.getJSONObject("user");
			Session.getInstance().getCurrentUser().updateFromJson(jUser);

			if (Session.getInstance().isPersistentSession()) {
				new JsonFileStore().writeJsonObjectFile(Session.getInstance()
						.getContext(), "si_user", Session.getInstance()
						.getCurrentUser().toJson());
			}
		}

		// A login check merges the user only on 200 but always resets the suggestions. For
		// example, a non-200 reply with suggested_logins [a, b] leaves the user alone and the list
		// holding a and b.
		if (req instanceof UpdateLoginRequest) {

			if (isStatus200()) {
				JSONObject jUser = obj.getJSONObject("user");
				Session.getInstance().getCurrentUser().updateFromJson(jUser);

				if (Session.getInstance().isPersistentSession()) {
					new JsonFileStore().writeJsonObjectFile(Session
							.getInstance().getContext(), "si_user", Session
							.getInstance().getCurrentUser().toJson());
				}
			}
			suggestedLogins.clear();
			if (obj.has("suggested_logins")) {
				JSONArray suggested = obj.optJSONArray("suggested_logins");
				for (int i = 0; i < suggested.length(); i++) {
					suggestedLogins.add(suggested.getString(i));
				}
			}

		} else {

			// Any other request, including the email, name and avatar ones above, clears the
			// suggestions and merges user on status 211.
			if (statusCode == 211) {
				suggestedLogins.clear();
				JSONObject jUser = obj.getJSONObject("user");
				Session.getInstance().getCurrentUser().updateFromJson(jUser);
				if (Session.getInstance().isPersistentSession()) {
					new JsonFileStore().writeJsonObjectFile(Session
							.getInstance().getContext(), "si_user", Session
							.getInstance().getCurrentUser().toJson());
				}
			}
		}

		// A location reply merges the returned user only on 260, the code isLocationUpdated
		// reports; 261 or any other code leaves the current user as it was.
		if (req instanceof UpdateLocationRequest) {
			if (isStatus260()) {
				JSONObject jUser = obj.getJSONObject("user");
				Session.getInstance().getCurrentUser().updateFromJson(jUser);
				if (Session.getInstance().isPersistentSession()) {
					new JsonFileStore().writeJsonObjectFile(Session
							.getInstance().getContext(), "si_user", Session
							.getInstance().getCurrentUser().toJson());
				}
			}

		}

		return true;
	}

	/**
	 * Resolves the user once through findSessionUser and caches it for the life of this
	 * controller. A null lookup throws IllegalStateException and leaves the cache empty, so the
	 * next call tries again.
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

	public void checkLogin(String login) {
		// getSessionUser runs before cancelPending, so a missing session user throws before any
		// pending request is touched; the other methods in this section keep the same order.
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		UpdateLoginRequest req = new UpdateLoginRequest(getRequestListener(),
				login, user, device);

		cancelPending();
		submit(req);
	}

	public void signIn(String email, String password) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		UpdateEmailRequest req = new UpdateEmailRequest(getRequestListener(),
				email, password, user, device);

		cancelPending();
		submit(req);
	}
	
	public void signInByName(String name) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		UpdateEmailRequest req = new UpdateEmailRequest(getRequestListener(),
				name, null, user, device);

		cancelPending();
		submit(req);
	}

	public void changePassword(String currentPassword, String password,
			String passwordConfirm) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User user = getSessionUser();

		UpdatePasswordRequest req = new UpdatePasswordRequest(
				getRequestListener(), password, passwordConfirm,
				currentPassword, user, device);

		cancelPending();
		submit(req);
	}

	public void updateDisplayName(String name) {
		updateName(name);
	}

	public void updateName(String name) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();

		User user = getSessionUser();

		UpdateNameRequest req = new UpdateNameRequest(getRequestListener(),
				name, user, device);

		cancelPending();
		submit(req);
	}
	
	public void updateAvatar(String url) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();

		User user = getSessionUser();

		UpdateAvatarUrlRequest req = new UpdateAvatarUrlRequest(getRequestListener(),
				url, user, device);

		cancelPending();
		submit(req);
	}

	public void updateLocation(GeoLocation location) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();

		// Sets the location on the cached session user itself before building the request, since
		// UpdateLocationRequest sends it only inside the user's JSON; the change stays on that
		// object even if the request fails.
		User user = getSessionUser();
		user.setLocation(location);

		UpdateLocationRequest req = new UpdateLocationRequest(
				getRequestListener(), user, device);

		cancelPending();
		submit(req);
	}

	// ********************************************************************************
	// OTHER
	public void uploadFile(Activity activity, File file, ImageFormat format) {
		// Hands this controller to AvatarUploadTask along with the file, format and activity, and
		// starts it; no request is submitted directly from here.
		new AvatarUploadTask(this, file, format, activity).start();
	}

}
