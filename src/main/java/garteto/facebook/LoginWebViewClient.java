/*
 * Watches the sign-in WebView for an address that starts with FacebookSession.REDIRECT_URI and
 * passes it to the dialog's onRedirect instead of loading it. Page load errors go to the dialog's
 * onLoadError.
 */
package garteto.facebook;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The sign-in page's browser: the redirect to fbconnect://success ends the dialog with its values.
 */
class LoginWebViewClient extends WebViewClient
{
	private final FacebookLoginDialog dialog;

	LoginWebViewClient(final FacebookLoginDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String address)
	{
		// Returning true stops the WebView from loading the redirect address itself.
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
		// The same check on page start also covers a redirect that never went through
		// shouldOverrideUrlLoading, such as the first URL given to loadUrl.
		if (address.startsWith(FacebookSession.REDIRECT_URI))
		{
			view.stopLoading();
			dialog.onRedirect(address);
		}
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
	{
		dialog.onLoadError(errorCode, description, failingUrl);
	}
}
