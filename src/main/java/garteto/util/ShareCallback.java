/*
 * Callback that ShareClickListener passes with its JSON request. It keeps the listener as owner
 * and ignores both success and error.
 */
package garteto.util;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class ShareCallback implements JsonCallback {
	final ShareClickListener owner;

	ShareCallback(final ShareClickListener _owner) {
		this.owner = _owner;
	}

	@Override
	public void onError(final JSONObject json,
			final Exception e) {
	}

	@Override
	public void onSuccess(final JSONObject json) {
	}
}
