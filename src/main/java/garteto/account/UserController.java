/*
 * Handles responses for the current user's profile and keeps the last HTTP status for the
 * isOk-style checks. updateProfile submits a RegisterUserRequest for the session user and device.
 * On a 200 only, onRequestCompleted resets the cached session, refreshes the app config and
 * updates the current user, persisting it if the session is persistent. It then clears the
 * session's attributes and applies the rest of the body to the session. Any other status changes
 * nothing but the stored code.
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

public class UserController extends ApiResponse {

    private static final String logTag;
    private User user;
    private int statusCode;

    static {
        logTag = String.valueOf(UserController.class.getSimpleName()) + " - ";
    }

    public UserController(TaskListener responseListener) {
        super(Session.getInstance(), responseListener);
        user = null;
        // 300 matches none of the status checks, so every check reports false until a response has
        // arrived.
        statusCode = 300;
    }

    @Override
    boolean allowsRetry()
    {
        return true;
    }

    @Override
    boolean onRequestCompleted(Request req, Response res)
        throws JSONException
    {
        AppLog.debug(logTag, new Object[] {
            "onRequestCompleted() - req:", req, " res:", res
        });
        int statusCode = res.getStatusCode();
        JSONObject body = res.getJsonObject();
        this.statusCode = statusCode;
        switch (statusCode)
        {
        case 200:
            SessionResponseParser sessionParser = new SessionResponseParser();
            // The cached session is cleared before the new user data is applied, and
            // applySessionResponse runs last, after the user has been written.
            sessionParser.clearCachedSession();
            new AppConfig();
            AppConfig.refreshIfNeeded();
            // getJSONObject throws when user is missing; that stops the update here and the
            // JSONException propagates out of this method.
            JSONObject jsonUser = body.getJSONObject("user");
            Session.getInstance().getCurrentUser().update(jsonUser);
            // Clearing the attributes also drops the app market catalogs that AppMarketController
            // stores there.
            Session.getInstance().getAttributes().clear();
            if (Session.getInstance().isPersistentSession())
            {
                JsonFileStore jsonFileStore = new JsonFileStore();
                jsonFileStore.writeJsonObjectFile(Session.getInstance().getContext(), "si_user", Session.getInstance().getCurrentUser().toJson());
            }
            sessionParser.applySessionResponse(body);
            break;
        default:
            break;
        }
        return true;
    }

    public User getUser()
    {
        // The session user is looked up once and cached. Until a session user exists, each call
        // throws.
        if (user == null)
        {
            user = super.getSessionUser();
            if (user == null)
            {
                throw new IllegalStateException("No session user assigned");
            }
        }
        return user;
    }

    public boolean isOk()
    {
        return statusCode == 200;
    }

    public boolean isCreated()
    {
        return statusCode == 201;
    }

    public boolean isAccepted()
    {
        return statusCode == 202;
    }

    public boolean isNonAuthoritative()
    {
        return statusCode == 203;
    }

    public boolean isResetContent()
    {
        return statusCode == 205;
    }

    public boolean isPartialContent()
    {
        return statusCode == 206;
    }

    public boolean isMultiStatus()
    {
        return statusCode == 207;
    }

    public void updateProfile(String password, String passwordConfirm, String email, String name, String newLogin)
    {
        DeviceInfo deviceInfo = Session.getInstance().getDeviceInfo();
        User user = getUser();
        RegisterUserRequest req = new RegisterUserRequest(getRequestQueue(), password, passwordConfirm, email, name, newLogin, user, deviceInfo);
        beginRequest();
        submit(req);
    }

}
