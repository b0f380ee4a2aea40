package garteto.account;

import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;

/**
 * Base of the account controllers. A controller sends one request at a time through the session's
 * endpoint and reports the outcome to its TaskListener on the main thread. A controller that
 * requires a session first authenticates it with a SessionLoader when the session is not
 * authenticated yet.
 */
public abstract class ApiResponse {

    static final String TAG = ApiResponse.class.getSimpleName() + " - ";

    private final Session session;

    private final TaskListener listener;

    private final RequestListener requestListener = new ApiRequestCallback(this);

    /** The request this controller has sent or is about to send. */
    Request request;

    /** The session loader this controller waits for, if any. */
    SessionLoader loader;

    private Exception error;

    boolean retried;

    /** True from sending a request until its outcome has been reported. */
    boolean busy;

    ApiResponse(Session session, TaskListener listener) {
        this.session = session;
        this.listener = listener;
    }

    // ********************************************************************************
    // PROPERTIES OVERRIDDEN BY CONTROLLERS

    /**
     * Whether the session must be authenticated before the request is sent.
     */
    boolean isReady() {
        return true;
    }

    boolean requiresSession() {
        return isReady();
    }

    /**
     * Whether a request that failed on the way is sent once more before the failure is reported.
     */
    boolean allowsRetry() {
        return false;
    }

    /**
     * Whether responses of this controller may be kept for later use.
     */
    boolean shouldCache() {
        return false;
    }

    /**
     * Applies a response; true reports success to the listener, false failure.
     */
    boolean onRequestCompleted(Request request, Response response) throws Exception {
        return handleResponse(request, response);
    }

    boolean handleResponse(Request request, Response response) throws Exception {
        return true;
    }

    // ********************************************************************************
    // ACCESSORS

    public Session getSession() {
        return session;
    }

    public TaskListener getListener() {
        return listener;
    }

    public TaskListener getTaskListener() {
        return getListener();
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    public RequestListener getRequestQueue() {
        return getRequestListener();
    }

    User findSessionUser() {
        return session.getCurrentUser();
    }

    public User getSessionUser() {
        return findSessionUser();
    }

    public User getUser() {
        return findSessionUser();
    }

    void setError(Exception error) {
        this.error = error;
    }

    static Request getRequest(ApiResponse response) {
        return response.request;
    }

    static void setError(ApiResponse response, Exception error) {
        response.setError(error);
    }

    static void setAuthTask(ApiResponse response, SessionLoader authTask) {
        setLoader(response, authTask);
    }

    static void setLoader(ApiResponse response, SessionLoader loader) {
        response.loader = loader;
    }

    /**
     * Ends a step the controller waited for. An error set by then fails the pending request.
     */
    static void finishRequest(ApiResponse response, Exception error) {
        if (error != null) {
            response.setError(error);
        }
        if (response.request != null && response.error != null) {
            response.notifyFailed(null);
        }
    }

    // ********************************************************************************
    // REQUEST LIFE CYCLE

    /**
     * Cancels the pending request, if any, and forgets it and any error.
     */
    void cancelPending() {
        if (request != null && !request.isDone()) {
            session.getRequestQueue().cancelRequest(request);
        }
        request = null;
        error = null;
        retried = false;
        busy = false;
    }

    void clearPending() {
        cancelPending();
    }

    void reset() {
        cancelPending();
    }

    void beginRequest() {
        cancelPending();
    }

    void endRequest() {
        busy = false;
    }

    /**
     * Sends the request, after authenticating the session when this controller requires one. An
     * error set before (see SessionLoader) fails the request without sending it.
     */
    void sendRequest(Request request) {
        this.request = request;
        this.busy = true;
        this.retried = false;
        if (error != null) {
            notifyFailed(null);
            return;
        }
        if (requiresSession() && !session.isAuthenticated()) {
            if (loader == null) {
                loader = new SessionLoader(session, new SessionWaitListener(this));
                loader.authenticate();
            }
            return;
        }
        dispatch();
    }

    void execute(Request request) {
        sendRequest(request);
    }

    void submit(Request request) {
        sendRequest(request);
    }

    void submitRequest(Request request) {
        sendRequest(request);
    }

    /**
     * Runs the controller without a request of its own: authenticates the session if needed, then
     * reports success.
     */
    void start() {
        sendRequest(null);
    }

    void dispatch() {
        if (request == null) {
            busy = false;
            if (listener != null) {
                listener.onTaskSucceeded(this);
            }
            return;
        }
        session.getRequestQueue().addRequest(request);
    }

    /**
     * The session's user is another one now: the per-user data kept in the session attributes is
     * dropped.
     */
    void onUserChanged() {
        session.getAttributes().clear();
    }

    /**
     * Reports failure with the given error, or with the one set before when null.
     */
    void notifyFailed(Exception e) {
        Exception cause = e != null ? e : error;
        if (cause == null) {
            cause = new Exception("Request failed");
        }
        request = null;
        error = null;
        busy = false;
        if (listener != null) {
            listener.onTaskFailed(this, cause);
        }
    }

    void complete(Request request) {
        try {
            if (ApiResponse.this.onRequestCompleted(request, request.getResponse())) {
                this.request = null;
                busy = false;
                if (listener != null) {
                    listener.onTaskSucceeded(this);
                }
            } else {
                notifyFailed(new Exception("Request not handled: " + request.getTag()));
            }
        } catch (Exception e) {
            notifyFailed(e);
        }
    }
}
