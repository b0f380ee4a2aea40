package garteto.facebook;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import garteto.request.RequestListener;

/**
 * One request of FacebookRunner on its own thread: the reply body goes to the listener's
 * onComplete, a transport error to its onError.
 */
class RunnerThread extends Thread
{
	private final String url;
	private final Bundle params;
	private final String httpMethod;
	private final RequestListener listener;
	private final Object state;

	RunnerThread(final String url, final Bundle params, final String httpMethod, final RequestListener listener, final Object state)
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
