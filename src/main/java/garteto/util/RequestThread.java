/*
 * Worker thread that performs one GET on url through NetworkUtils, reads the body and parses it as
 * a JSONObject for the callback. Every failure is logged and printed, then reported through
 * onError with a new empty JSONObject and the exception. A null callback is allowed and simply
 * receives nothing.
 */
package garteto.util;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.http.JsonCallback;

class RequestThread extends Thread {
	private final String url;
	private final JsonCallback callback;

	RequestThread(String u, JsonCallback c) {
		url = u;
		callback = c;
	}

	@Override
	public void run() {

		JSONObject json = new JSONObject();
		try {
			HttpResponse response = NetworkUtils.get(url);

			String str = NetworkUtils.readBody(response);
			json = new JSONObject(str);
			// An exception thrown inside onSuccess is caught by the last catch, so the callback
			// may then also get onError.
			if (callback != null)
				callback.onSuccess(json);
		} catch (ClientProtocolException e) {
			AppLog.error(AppLog.TAG,e.getMessage(), e);
			e.printStackTrace();
			if (callback != null)
				callback.onError(new JSONObject(), e);
		} catch (IOException e) {
			AppLog.error(AppLog.TAG,e.getMessage(), e);
			e.printStackTrace();
			if (callback != null)
				callback.onError(new JSONObject(), e);
		} catch (JSONException e) {
			AppLog.error(AppLog.TAG,e.getMessage(), e);
			e.printStackTrace();
			if (callback != null)
				callback.onError(new JSONObject(), e);
		} catch (Exception e) {
			AppLog.error(AppLog.TAG,e.getMessage(), e);
			e.printStackTrace();
			if (callback != null)
				callback.onError(new JSONObject(), e);
		}
	}
}
