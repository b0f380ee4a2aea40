/*
 * Authenticates the session for the current app and device. authenticate() builds a
 * SessionRequest, may show a Renderer when the device has no id, sets the state to AUTHENTICATING
 * and executes the request. onRequestCompleted accepts the reply only with status 200 or 201 and
 * all five sections present, passing it to SessionResponseParser. Otherwise it marks the session
 * FAILED and rethrows the error unchecked.
 */
package garteto.account;

import garteto.net.Request;
import garteto.net.Response;
import garteto.model2.DeviceInfo;
import garteto.model2.ErrorType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the session.
 */
public class SessionLoader extends ApiResponse {

    static final String TAG = SessionLoader.class.getSimpleName();

    private Renderer renderer;

    /**
     * Passed to the Renderer created in authenticate.
     */
    private final TaskListener listener = new ControllerObserver(this);

    boolean debug = Session.isDebugBuild();

    SessionLoader(Session s, TaskListener controller) {
        super(s, controller);
    }

    @Override
    boolean isReady() {
        return false;
    }

    @Override
    boolean onRequestCompleted(Request req, Response response) {
        try {
            final int status = response.getStatusCode();
            final Session session = getSession();
            final JSONObject responseObject = response.getJsonObject();

            JSONObject user = responseObject.optJSONObject("user");
            JSONObject app = responseObject.optJSONObject("app");
            JSONObject appUserSettings = responseObject.optJSONObject("app_ext");
            JSONArray achievements = responseObject.optJSONArray("achievements");
            JSONArray awards = responseObject.optJSONArray("awards");

            // For example, a 201 reply that lacks "awards" still takes the failure branch and sets
            // FAILED.
            if ((status == 200 || status == 201) && user != null && app != null && appUserSettings != null
                    && achievements != null && awards != null) {
                SessionResponseParser srp = new SessionResponseParser();
                srp.applySessionResponse(responseObject);
            } else {
                session.setState(SessionState.FAILED);
                String message = "Session authentication request failed with status: " + status;
                // This exception is caught just below and rethrown unchanged through sneakyThrow,
                // along with any parser error.
                throw new Exception(message);
            }

            return true;
        } catch (Throwable thrown) {
            // Written as a throw of sneakyThrow's result so the compiler sees the method end here,
            // while the original throwable escapes without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts network operations to load session data
     */
    void authenticate() {
        final Session sessionController = getSession();
        final DeviceInfo deviceInfo = sessionController.getDeviceInfo();

        if (sessionController.getState() == SessionState.FAILED) {
            // After an earlier failure, records UNKNOWN as the device's error type before the new
            // request goes out.
            deviceInfo.setErrorType(ErrorType.UNKNOWN);
        }

        SessionRequest request = new SessionRequest(getRequestListener(), getSession().getApplication(), deviceInfo);
        // The renderer is created at most once, and only while the device has no id; later calls
        // reuse it.
        if (deviceInfo.getDeviceId() == null && renderer == null) {
            renderer = new Renderer(getSession(), listener);
        }

        beginRequest();
        // The state changes after beginRequest and before execute, so the session is already
        // AUTHENTICATING when the reply is handled.
        sessionController.setState(SessionState.AUTHENTICATING);
        
        if (deviceInfo.getDeviceId() == null) {
            // The renderer is non-null here because the same missing-id condition created it
            // above.
            renderer.show();
        }
        
        execute(request);

    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so this rethrows the original throwable as is; the method
        // never returns normally.
        throw (T) thrown;
    }

}
