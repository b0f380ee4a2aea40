/*
 * Dialog button listener that sends a JSON request to appUrl with a PromoCallbackStub as callback.
 * It then opens a direct-install URL built from the stored app name, type, promo query and
 * referrer plus the host app's package name.
 */
package garteto.util;

import android.content.Context;
import android.content.DialogInterface;

import java.net.URLEncoder;

import com.taldetor.android.AppServices;

import garteto.http.JsonCallback;

class PromoClickListener implements DialogInterface.OnClickListener {
	final InstallDialog owner;
	private final String appShortName;
	private final String appType;
	private final String appUrl;
	private final String promoQuery;
	private final String referrer;
	private final Context context;

	PromoClickListener(final InstallDialog _owner, final String appU,
			final String appName, final String type, final Context c,
			final String pQ, final String r) {
		owner = _owner;
		appUrl = appU;
		appShortName = appName;
		appType = type;
		context = c;
		promoQuery = pQ;
		referrer = r;

	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		final JsonCallback callback = new PromoCallbackStub(this);
		NetworkUtils.requestJsonAsync(appUrl, callback);
		// Only the referrer is URL-encoded; the other values are appended exactly as given, so
		// they must already be safe inside a query string.
		String directInstallingUrl = AppServices.directInstallUrl + "?app_short_name="+ appShortName + "&app_type=" + appType
				+ "&app_package=" + context.getPackageName();
		
		directInstallingUrl += "&promoQuery=" + promoQuery;
		directInstallingUrl += "&referrer=" + URLEncoder.encode(referrer);
		NetworkUtils.openUrl(context, directInstallingUrl);
	}
}
