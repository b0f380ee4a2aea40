package garteto.request;

import android.os.Bundle;

import garteto.netfault.RequestException;

/**
 * Outcome of the Facebook sign-in dialog: the redirect's values, an error Facebook returned, a
 * dialog that failed to load, or the user cancelling.
 */
public interface LoginCallback
{
	void onComplete(Bundle values);

	void onFacebookError(RequestException e);

	void onDialogError(DialogException e);

	void onCancel();
}
