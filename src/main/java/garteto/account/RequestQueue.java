package garteto.account;

import garteto.net.Request;

/**
 * Where a request reports back once the endpoint is done with it. Both methods are called on the
 * main thread.
 */
public interface RequestQueue {

    /**
     * The request has completed; its response is in request.getResponse().
     */
    void onRequestCompleted(Request request);

    /**
     * The request has failed; the cause is in request.getError().
     */
    void onRequestFailed(Request request);
}
