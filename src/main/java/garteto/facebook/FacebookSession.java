package garteto.facebook;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;

import garteto.request.LoginCallback;
import garteto.request.RequestListener;

/**
 * A Facebook session for one app id: the access token with its expiry (0 = never expires), the
 * user it belongs to, sign-in through the OAuth dialog and sign-out.
 */
public class FacebookSession
{
	static final String OAUTH_URL = "https://m.facebook.com/dialog/oauth";
	static final String REDIRECT_URI = "fbconnect://success";
	static final String GRAPH_URL = "https://graph.facebook.com/";

	private final String appId;
	private String accessToken = null;
	private long accessExpires = 0;
	private String userId = null;

	public FacebookSession(final String appId)
	{
		this.appId = appId;
	}

	public String getAppId()
	{
		return appId;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(final String token)
	{
		accessToken = token;
	}

	public long getAccessExpires()
	{
		return accessExpires;
	}

	public void setAccessExpires(final long time)
	{
		accessExpires = time;
	}

	/** expiresIn is in seconds from now; 0 means the token does not expire. */
	public void setExpiresIn(final long expiresIn)
	{
		setAccessExpires(expiresIn == 0 ? 0 : System.currentTimeMillis() + expiresIn * 1000L);
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(final String userId)
	{
		this.userId = userId;
	}

	public boolean isSessionValid()
	{
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public boolean isLoggedIn()
	{
		return isSessionValid();
	}

	/**
	 * Opens the Facebook sign-in dialog asking for the permissions. On the redirect the token and
	 * its expiry are set on this session and the callback gets the redirect's values.
	 */
	public void login(final Activity activity, final String[] permissions, final LoginCallback callback)
	{
		final StringBuilder url = new StringBuilder(OAUTH_URL).append("?display=touch&type=user_agent&client_id=").append(appId)
				.append("&redirect_uri=").append(REDIRECT_URI);
		if (permissions != null && permissions.length > 0)
		{
			url.append("&scope=").append(android.text.TextUtils.join(",", permissions));
		}
		new FacebookLoginDialog(activity, url.toString(), this, callback).show();
	}

	public void authorize(final Activity activity, final String[] permissions, final RequestCallback callback)
	{
		login(activity, permissions, new AuthorizeCallback(callback));
	}

	/** Ends the session here and on the server; the reply goes to the listener. */
	public void logout(final Context context, final RequestListener listener)
	{
		new FacebookRunner(this).logout(context, listener);
	}

	/** Forgets the token and the browser's Facebook cookies. */
	void clear(final Context context)
	{
		try
		{
			CookieManager.getInstance().removeAllCookie();
		}
		catch (RuntimeException e)
		{
		}
		accessToken = null;
		accessExpires = 0;
	}
}
