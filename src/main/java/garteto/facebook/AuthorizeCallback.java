/*
 * Adapts a RequestCallback to the LoginCallback interface that FacebookLoginDialog reports to.
 * Each event is passed straight through with its argument unchanged.
 */
package garteto.facebook;

import android.os.Bundle;

import garteto.netfault.RequestException;
import garteto.request.DialogException;
import garteto.request.LoginCallback;

/**
 * Hands the sign-in dialog's outcome of FacebookSession.authorize to its RequestCallback.
 */
class AuthorizeCallback implements LoginCallback
{
	private final RequestCallback callback;

	AuthorizeCallback(final RequestCallback callback)
	{
		this.callback = callback;
	}

	public void onComplete(final Bundle values)
	{
		callback.onComplete(values);
	}

	public void onFacebookError(final RequestException e)
	{
		callback.onFacebookError(e);
	}

	/**
	 * This is the only renamed event: a page that failed to load arrives at the RequestCallback's
	 * onError.
	 */
	public void onDialogError(final DialogException e)
	{
		callback.onError(e);
	}

	public void onCancel()
	{
		callback.onCancel();
	}
}
