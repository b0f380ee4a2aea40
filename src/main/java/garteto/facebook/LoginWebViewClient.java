package garteto.facebook;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import garteto.request.DialogException;

/**
 * The sign-in page's client: the redirect to fbconnect://success ends the dialog with its values;
 * a page that fails to load ends it with a dialog error.
 */
class LoginWebViewClient extends WebViewClient
{
	final FacebookLoginDialog dialog;

	LoginWebViewClient(final FacebookLoginDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String address)
	{
		if (address.startsWith(FacebookSession.REDIRECT_URI))
		{
			dialog.onRedirect(address);
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(final WebView view, final String address, final Bitmap favicon)
	{
		if (address.startsWith(FacebookSession.REDIRECT_URI))
		{
			view.stopLoading();
			dialog.onRedirect(address);
		}
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
	{
		if (!dialog.done)
		{
			dialog.done = true;
			dialog.dismiss();
			dialog.callback.onDialogError(new DialogException(description, errorCode, failingUrl));
		}
	}
}
