/*
 * ApiResponse that allows retries and returns false from every completion; the first Session is
 * kept as app, the second goes to the superclass.
 */
package garteto.account;

import garteto.net.Request;
import garteto.net.Response;

class FallbackRequest extends ApiResponse {
	final Session app;

	FallbackRequest(Session _app, Session session, TaskListener taskListener) {
		super(session, taskListener);
		app = _app;
	}

	@Override
	boolean onRequestCompleted(Request request, Response response) {
		return false;
	}

	@Override
	boolean allowsRetry() {
		return true;
	}
}
