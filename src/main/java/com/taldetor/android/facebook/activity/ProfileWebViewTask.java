/*
 * UI-thread task that restores the controller's profile area. It reveals the loading and
 * powered-by layouts and the profile views, writes the count into the status view and renders the
 * user's square picture in the profile web view.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.photo.R;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

class ProfileWebViewTask implements Runnable {

	ProfileWebViewTask(FacebookControllerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 0xffffffff is opaque white in ARGB.
		activity.findViewById(R.id.facebookProfileLoadingLayout).setBackgroundColor(
				0xffffffff);
		activity.findViewById(R.id.facebookProfileLoadingText).setVisibility(
				View.VISIBLE);
		activity.findViewById(R.id.facebookProfilePoweredLayout)
				.setVisibility(View.VISIBLE);
		activity.photoFrame.setVisibility(View.VISIBLE);
		activity.userNameView.setVisibility(View.VISIBLE);
		activity.emailView.setVisibility(View.VISIBLE);
		activity.logoutButton.setVisibility(View.VISIBLE);
		try {
			// The status text is set before the web view work, so if the web view is missing, the
			// resulting exception is only logged and the status still shows the count.
			String acCount = String.valueOf(activity.count);
			activity.statusView.setText(acCount);
			WebView vW = (WebView) activity
					.findViewById(R.id.facebookProfileWebView);
			// History, form data, cache and old content are cleared, and caching is turned off, so
			// a new userId shows a fresh picture rather than a stored one.
			vW.getSettings().setJavaScriptEnabled(true);
			vW.clearHistory();
			vW.clearFormData();
			vW.clearCache(true);
			vW.clearView();
			vW.removeAllViews();
			vW.getSettings().setCacheMode(
					WebSettings.LOAD_NO_CACHE);
			String imageUrl = "http://graph.facebook.com/"
					+ activity.userId + "/picture?type=square";
			String imgDiv = "<div style=\"width:25px;height:25px;float:left;background-color:#dce0eb;background-repeat:no-repeat;background-position:center center;\"><img src='"
					+ imageUrl
					+ "' style=\"width:25px;height:25px;border:1px solid #fff;\" /></div>";
			// htmlHead is inserted as-is into the head, and the zero body margins place the
			// 25-pixel picture in the corner.
			String content = "<html><head>"+activity.htmlHead
					+ "</head><body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">"
					+ imgDiv + "</body></html>";
			vW.loadUrl("about:blank");
			vW.loadData(content, "text/html", "utf-8");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final FacebookControllerActivity activity;
}
