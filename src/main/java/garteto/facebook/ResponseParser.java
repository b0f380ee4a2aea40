package garteto.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import garteto.netfault.RequestException;

/**
 * Reads a Graph API reply: "true"/"false" replies and error objects of either API become
 * RequestException, anything else the reply's JSON object.
 */
public class ResponseParser
{
	public static JSONObject parse(String response) throws JSONException, RequestException
	{
		if (response.equals("false"))
		{
			throw new RequestException("request failed");
		}
		if (response.equals("true"))
		{
			response = "{value : true}";
		}
		final JSONObject json = new JSONObject(response);
		if (json.has("error"))
		{
			final JSONObject error = json.getJSONObject("error");
			throw new RequestException(error.getString("message"));
		}
		if (json.has("error_code") && json.has("error_msg"))
		{
			throw new RequestException(json.getString("error_msg"));
		}
		if (json.has("error_reason"))
		{
			throw new RequestException(json.getString("error_reason"));
		}
		return json;
	}
}
