package garteto.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.facebook.FacebookHelper;
import garteto.facebook.ResponseParser;
import garteto.netfault.RequestException;

/**
 * Graph reply parsing and session clearing under the names the request listeners use.
 */
public class RequestUtils
{
	public static JSONObject parseJson(final String response) throws JSONException, RequestException
	{
		return ResponseParser.parse(response);
	}

	public static void clearSession(final Context context)
	{
		FacebookHelper.clearSession(context);
	}
}
