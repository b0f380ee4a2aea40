/*
 * Shows the OAuth page full screen in a WebView with JavaScript on; LoginWebViewClient, given this
 * dialog, reports back through onRedirect or onLoadError. A redirect's token and expiry are set on
 * the shared FacebookSession before the LoginCallback hears of success, denial or error.
 */
package garteto.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import garteto.netfault.RequestException;
import garteto.request.DialogException;
import garteto.request.LoginCallback;

/**
 * The Facebook OAuth page in a WebView. The redirect to fbconnect://success carries the token
 * (or an error) in its fragment or query.
 */
class FacebookLoginDialog extends Dialog implements DialogInterface.OnCancelListener
{
	private final String url;
	private final FacebookSession session;
	private final LoginCallback callback;
	/**
	 * Once true, a cancel or load error no longer reaches the callback.
	 */
	private boolean done = false;

	FacebookLoginDialog(final Activity activity, final String url, final FacebookSession session, final LoginCallback callback)
	{
		super(activity);
		this.url = url;
		this.session = session;
		this.callback = callback;
		setOnCancelListener(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoginWebViewClient(this));
		setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView.loadUrl(url);
	}

	public void onCancel(final DialogInterface dialog)
	{
		if (!done)
		{
			done = true;
			callback.onCancel();
		}
	}

	/** Values of the redirect: the fragment's and the query's name=value pairs. */
	static Bundle parseRedirect(final String redirect)
	{
		final Bundle values = new Bundle();
		final Uri uri = Uri.parse(redirect.replace('#', '?').replaceFirst("\\?(.*)\\?", "?$1&"));
		for (final String name : uri.getQueryParameterNames())
		{
			values.putString(name, uri.getQueryParameter(name));
		}
		return values;
	}

	void onRedirect(final String redirect)
	{
		// Set before dismissing so that no later cancel or load error reports a second outcome.
		done = true;
		dismiss();
		final Bundle values = parseRedirect(redirect);
		// error takes precedence over error_type; with neither present the redirect counts as a
		// success.
		final String error = values.containsKey("error") ? values.getString("error") : values.getString("error_type");
		if (error == null)
		{
			session.setAccessToken(values.getString("access_token"));
			final String expiresIn = values.getString("expires_in");
			// A missing expires_in gives 0, a token that never expires; "3600" gives now plus
			// 3,600,000 ms, and a non-numeric value throws.
			session.setExpiresIn(expiresIn == null ? 0 : Long.parseLong(expiresIn));
			// A redirect without access_token leaves the session invalid and is reported as an
			// error.
			if (session.isSessionValid())
			{
				callback.onComplete(values);
			}
			else
			{
				callback.onFacebookError(new RequestException("Failed to receive access token."));
			}
		}
		else if ("access_denied".equals(error) || "OAuthAccessDeniedException".equals(error))
		{
			// Refusing the permissions is reported as a cancel, not an error.
			callback.onCancel();
		}
		else
		{
			callback.onFacebookError(new RequestException(error));
		}
	}

	/** The page failed to load: the callback hears it once. */
	void onLoadError(final int errorCode, final String description, final String failingUrl)
	{
		if (!done)
		{
			done = true;
			dismiss();
			callback.onDialogError(new DialogException(description, errorCode, failingUrl));
		}
	}
}
