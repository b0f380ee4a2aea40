/*
 * Tracks one request's lifecycle as a RequestStatus. It starts at IDLE, moves through enqueue and
 * start to EXECUTING, then ends in complete, fail or cancel. In debug builds each transition
 * checks the current state and throws AssertionError when the order is wrong; in other builds any
 * transition is accepted. Each instance gets a sequential id from a static counter.
 */
package garteto.net;

import garteto.account.RequestQueue;
import garteto.account.Session;

import org.json.JSONObject;

public class Request {
    /**
     * nextId increments before returning, so the first id handed out is 1.
     */
    private static int idCounter = 0;
    private String tag;
    private JSONObject params;
    private Exception error;
    private JSONObject result;
    private Response response;

    private final int requestId = nextId();

    /**
     * Read once at construction, so state checks stay on or off for a request's whole life.
     */
    private boolean strict = Session.isDebugBuild();

    private final RequestQueue client;
    private RequestStatus state;
    private HttpMethod method;

    public static int nextId() {
        return ++idCounter;
    }
	
    public Request(RequestQueue client) {
        this.client = client;
        this.state = RequestStatus.IDLE;
        this.method = HttpMethod.GET;
    }

    public RequestQueue getClient() {
        if (client == null) {
            throw new IllegalStateException();
        }
        return client;
    }

    public String getTag() {
        return tag;
    }

    public JSONObject getResult() {
        return result;
    }

    public JSONObject getBody() {
        return getResult();
    }

    public RequestQueue getListener() {
        return getClient();
    }

    /**
     * Goes through fail, so setting an error also moves the request to FAILED and drops any
     * response.
     */
    public void setError(Exception e) {
        fail(e);
    }

    public Exception getError() {
        return error;
    }

    public JSONObject getParams() {
        return params;
    }

    public int getRequestId() {
        return requestId;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Response getResponse() {
        return response;
    }

    public synchronized RequestStatus getState() {
        return state;
    }

    /**
     * True for the three terminal states; IDLE, ENQUEUED and EXECUTING count as not done.
     */
    public boolean isDone() {
        RequestStatus currentState = getState();
        return currentState == RequestStatus.COMPLETED ||
                currentState == RequestStatus.CANCELLED ||
                currentState == RequestStatus.FAILED;
    }

    public void cancel() {
        // Cancelling clears both response and error, unlike cancelExecuting, which changes only
        // the state.
        if (strict && this.state != RequestStatus.EXECUTING && this.state != RequestStatus.ENQUEUED) {
            throw new AssertionError();
        } else {
            this.state = RequestStatus.CANCELLED;
            this.response = null;
            this.error = null;
        }
    }

    public void complete(Response response) {
        // Under strict checks only an EXECUTING request may complete; completing also clears any
        // earlier error.
        if (strict && state != RequestStatus.EXECUTING) {
            throw new AssertionError();
        } else {
            this.state = RequestStatus.COMPLETED;
            this.response = response;
            this.error = null;
        }
    }

    public void fail(Exception e) {
        if (strict && this.state != RequestStatus.EXECUTING) {
            throw new AssertionError();
        } else {
            this.state = RequestStatus.FAILED;
            this.response = null;
            this.error = e;
        }
    }

    public void enqueue() {
    	if (strict && this.state != RequestStatus.IDLE) {
            throw new AssertionError();
        } else {
            this.state = RequestStatus.ENQUEUED;
        }
    }

    public void cancelExecuting() {
    	if (strict && this.state != RequestStatus.EXECUTING && this.state != RequestStatus.ENQUEUED) {
            throw new AssertionError();
        } else {
            this.state = RequestStatus.CANCELLED;
        }
    }

    public void start() {
    	// Starting is allowed from IDLE as well as ENQUEUED, so calling enqueue first is optional.
    	if (strict && this.state != RequestStatus.IDLE && this.state != RequestStatus.ENQUEUED) {
            throw new AssertionError();
        } else {
            this.state = RequestStatus.EXECUTING;
        }
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
