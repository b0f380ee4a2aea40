package garteto.account;

import garteto.net.Request;

/**
 * Methods to monitor pending request changes.
 */
public interface RequestListener extends RequestQueue {
	
    /**
     * Invoked when a request has been added to the pending list.
     * @param request The newly added pending request.
     */
    void onRequestAdded(Request request);

    /**
     * Invoked when a request has been removed from the pending list.
     * @param request The newly removed pending request.
     */
    void onRequestRemoved(Request request);
    
}
