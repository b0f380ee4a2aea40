package garteto.facebook;

import android.os.Bundle;

import garteto.netfault.RequestException;
import garteto.request.DialogException;

/**
 * Outcome of FacebookSession.authorize; the same events as LoginCallback, with onError for a
 * dialog that failed to load.
 */
public interface RequestCallback
{
	void onComplete(Bundle values);

	void onFacebookError(RequestException e);

	void onError(DialogException e);

	void onCancel();
}
