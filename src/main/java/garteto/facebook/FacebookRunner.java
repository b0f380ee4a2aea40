/*
 * Builds each Graph request from a copy of the caller's parameters, adding the session token when
 * it is still valid and format=json, and hands it with the full URL to a new RunnerThread. That
 * thread calls openUrl, which sends the strings as a query for GET or a form body for POST, or as
 * multipart when any value is a byte[]. openUrl returns the whole reply as UTF-8 text, and replies
 * with an HTTP error status are still read and returned as bodies.
 */
package garteto.facebook;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import garteto.request.RequestListener;

/**
 * Runs Graph API requests of a session on a background thread; the reply body (also of a failed
 * call, whose JSON names the error) goes to the listener's onComplete, transport errors to its
 * onError.
 */
public class FacebookRunner
{
	private final FacebookSession session;

	public FacebookRunner(final FacebookSession session)
	{
		this.session = session;
	}

	public void request(final String graphPath, final RequestListener listener)
	{
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod, final RequestListener listener, final Object state)
	{
		// Copied so the token and format keys never land in the caller's Bundle.
		final Bundle params = new Bundle(parameters);
		// An expired or absent token is left out, so the request is sent without one.
		if (session.isSessionValid())
		{
			params.putString("access_token", session.getAccessToken());
		}
		params.putString("format", "json");
		run(FacebookSession.GRAPH_URL + graphPath, params, httpMethod, listener, state);
	}

	/** Expires the session on the server, forgets it here, then hands the reply to the listener. */
	public void logout(final Context context, final RequestListener listener)
	{
		final Bundle params = new Bundle();
		// The token is read before clear() empties it, because the server call still needs it.
		params.putString("access_token", session.getAccessToken());
		params.putString("format", "json");
		session.clear(context);
		FacebookHelper.clearSession(context);
		run("https://api.facebook.com/method/auth.expireSession", params, "GET", listener, null);
	}

	private void run(final String url, final Bundle params, final String httpMethod, final RequestListener listener, final Object state)
	{
		// The listener is called on this new thread, not on the caller's.
		new RunnerThread(url, params, httpMethod, listener, state).start();
	}

	static String encode(final Bundle params)
	{
		final StringBuilder sb = new StringBuilder();
		for (final String key : params.keySet())
		{
			final Object value = params.get(key);
			// Null values are skipped, so a key set to null is not sent at all.
			if (value == null)
			{
				continue;
			}
			if (sb.length() > 0)
			{
				sb.append('&');
			}
			try
			{
				sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value.toString(), "UTF-8"));
			}
			catch (java.io.UnsupportedEncodingException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	/** A POST whose parameters hold a byte[] (a photo) is sent as multipart form data. */
	static String openUrl(final String url, final String method, final Bundle params) throws IOException
	{
		final boolean post = "POST".equals(method);
		final Bundle strings = new Bundle();
		final Bundle files = new Bundle();
		for (final String key : params.keySet())
		{
			if (params.get(key) instanceof byte[])
			{
				files.putByteArray(key, params.getByteArray(key));
			}
			else
			{
				strings.putString(key, String.valueOf(params.get(key)));
			}
		}
		final String query = encode(strings);
		// Only a GET puts the query on the URL: with token t, "me" becomes
		// .../me?access_token=t&format=json, with keys in the Bundle's order.
		final HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
		conn.setRequestMethod(post ? "POST" : "GET");
		if (post)
		{
			conn.setDoOutput(true);
			final String boundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
			conn.setRequestProperty("Content-Type", files.isEmpty() ? "application/x-www-form-urlencoded" : "multipart/form-data;boundary=" + boundary);
			final OutputStream out = conn.getOutputStream();
			if (files.isEmpty())
			{
				out.write(query.getBytes("UTF-8"));
			}
			else
			{
				for (final String key : strings.keySet())
				{
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
							+ strings.getString(key) + "\r\n").getBytes("UTF-8"));
				}
				for (final String key : files.keySet())
				{
					// Each file part carries its key only as a filename, with no name attribute
					// and an unknown content type.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; filename=\"" + key + "\"\r\n"
							+ "Content-Type: content/unknown\r\n\r\n").getBytes("UTF-8"));
					out.write(files.getByteArray(key));
					out.write("\r\n".getBytes("UTF-8"));
				}
				// The trailing -- closes the multipart body.
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			}
			out.close();
		}
		InputStream in;
		try
		{
			in = conn.getInputStream();
		}
		catch (FileNotFoundException e)
		{
			in = conn.getErrorStream();
			// A status of 400 or above makes getInputStream throw, but the error stream still
			// holds the server's JSON error, which the listener receives like any reply. The
			// exception reaches RunnerThread's onError only when there is no error stream.
			if (in == null)
			{
				throw e;
			}
		}
		catch (IOException e)
		{
			in = conn.getErrorStream();
			if (in == null)
			{
				throw e;
			}
		}
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		int n;
		try
		{
			while ((n = in.read(buffer)) != -1)
			{
				body.write(buffer, 0, n);
			}
		}
		finally
		{
			in.close();
		}
		return body.toString("UTF-8");
	}
}
