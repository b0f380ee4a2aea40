/*
 * JSON callback whose success and error handlers both do nothing.
 */
package garteto.util;

import org.json.JSONObject;

import garteto.http.JsonCallback;

class EmptyCallback implements JsonCallback{
	
	@Override
	public void onSuccess(JSONObject json) {

	}

	@Override
	public void onError(JSONObject json, Exception e) {
		
	}
}
