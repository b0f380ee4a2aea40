package garteto.facebook;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import garteto.request.RequestListener;

/**
 * One Graph call on its own thread: the reply body goes to the listener's onComplete, transport
 * errors to its onError.
 */
class GraphRequestThread extends Thread
{
	final RequestListener listener;
	private final String url;
	private final Bundle params;
	private final String httpMethod;
	private final Object state;

	GraphRequestThread(final String url, final Bundle params, final String httpMethod, final RequestListener listener, final Object state)
	{
		this.url = url;
		this.params = params;
		this.httpMethod = httpMethod;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run()
	{
		try
		{
			listener.onComplete(FacebookRunner.openUrl(url, httpMethod, params), state);
		}
		catch (FileNotFoundException e)
		{
			listener.onError(e, state);
		}
		catch (MalformedURLException e)
		{
			listener.onError(e, state);
		}
		catch (IOException e)
		{
			listener.onError(e, state);
		}
	}
}
