/*
 * POST checkout request addressed by device id. The body holds the user JSON, the app id, the game
 * token and count, the card code and the promo code under short keys. getParams looks up the
 * installed APK's path and, only if that file is readable, passes the path to
 * ApkInspector.inspect. It then fills in the device id, app uid, both values of the returned pair,
 * the version code, a fixed v of 1 and the transaction token. When the file cannot be read,
 * getParams returns an empty object.
 */
package garteto.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;

import garteto.model2.DeviceInfo;
import garteto.model2.User;
import garteto.net.HttpMethod;
import garteto.net.Request;
import garteto.util.Pair;
import garteto.util.ApkInspector;

import org.json.JSONException;
import org.json.JSONObject;

class CheckoutRequest extends Request
{
	protected String cardCode;
	protected int gameCount;
	protected String gameToken;
	protected String transactionToken;

	protected DeviceInfo device;
	protected String promoCode;

	protected User user;

	public CheckoutRequest(final RequestListener listener, final String transactionToken, final String gameToken, final int gameCount, final String cardCode,
			final String promoCode, final User user, final DeviceInfo device)
	{
		super(listener);
		this.device = device;
		this.user = user;
		this.gameToken = gameToken;
		this.gameCount = gameCount;
		this.cardCode = cardCode;

		this.promoCode = promoCode;

		this.transactionToken = transactionToken;
	}

	@Override
	public String getTag()
	{
		return String.format("/service/user/%s/checkout", this.device.getDeviceId());
	}

	@Override
	public HttpMethod getMethod()
	{
		return HttpMethod.POST;
	}

	@Override
	public JSONObject getResult()
	{
		JSONObject result = new JSONObject();
		try
		{
			result.put("user", this.user.toJson());
			result.put("app_id", Session.getInstance().getApplication().getId());
			result.put("gt", this.gameToken);
			result.put("gc", this.gameCount);

			result.put("c", this.cardCode);
			result.put("pc", this.promoCode);

			return result;
		}
		catch (final JSONException e)
		{
			// Any JSONException from a put becomes IllegalStateException, so a partly filled body
			// is never returned.
			throw new IllegalStateException("Invalid data");
		}
	}

	@Override
	public JSONObject getParams()
	{
		JSONObject params = new JSONObject();
		try
		{
			final Context context = Session.getInstance().getContext();
			// Looks up this app's own package. A NameNotFoundException here is turned into
			// IllegalStateException below.
			final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			final File apkFile = new File(applicationInfo.sourceDir);
			// the parameters are only filled in when the installed APK can be read
			if (apkFile.canRead())
			{
				final Pair sha = ApkInspector.inspect(applicationInfo.sourceDir);

				@SuppressWarnings("unused")
				final HashMap<String, String> sourceHashes = new HashMap<String, String>();
				@SuppressWarnings("unused")
				final String deviceId = Session.getInstance().getDeviceInfo().getDeviceId();
				params.put("device_id", this.device.getDeviceId());
				params.put("a", Session.getInstance().getApplication().getUid());

				params.put("f", String.valueOf(sha.first));
				params.put("s", String.valueOf(sha.second));
				// Flag 128 is PackageManager.GET_META_DATA. Only versionCode is read from the
				// result.
				params.put("vc", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 128).versionCode));
				params.put("v", "1");

				// The transaction token travels in the parameters, while the game token goes in
				// the body.
				params.put("t", this.transactionToken);
			}
			return params;
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException("Invalid data Name Not Found!");
		}
		catch (final JSONException e)
		{
			throw new IllegalStateException("Invalid data");
		}

	}
}
