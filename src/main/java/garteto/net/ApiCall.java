/*
 * Holds one call's tag, parameters, status code and body, which configure sets together, and the
 * HttpPost in flight, which buildPost makes from the connector that RequestOwner.connectorFor
 * returns for the owner.
 */
package garteto.net;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ApiCall {
	final RequestOwner owner;
	final RequestOwner client;

	protected String tag;
	protected JSONObject params;
	protected int statusCode;
	protected JSONObject body;

	private HttpPost post;

	private HttpPost buildPost() {
		this.post = RequestOwner.connectorFor(this.client).createPost();
		return this.post;
	}

	public void configure(int statusCode, String tag, JSONObject params, JSONObject body) {
		this.statusCode = statusCode;
		this.tag = tag;
		this.params = params;
		this.body = body;
	}

	/**
	 * Does nothing while no post has been built, since the constructor leaves the field null.
	 */
	public void abort() {
		synchronized (this) {
			if (this.post != null) {
                this.post.abort();
            }
		}
	}

	HttpPost postFor(ApiCall paramConnectorCall) {
		return paramConnectorCall.buildPost();
	}

	ApiCall(RequestOwner owner, HttpConnector connector) {
		this.owner = owner;
		this.client = owner;
        this.post = null;
	}
}
