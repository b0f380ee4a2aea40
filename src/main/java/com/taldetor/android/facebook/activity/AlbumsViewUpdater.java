/*
 * Refreshes the friends-albums screen once its data is ready. It dismisses the progress dialog,
 * sets the title from the owner name, shows the profile picture in a small WebView and loads the
 * prepared albums HTML into the albums WebView. Any exception is printed and swallowed, which can
 * leave the screen partly updated.
 */
package com.taldetor.android.facebook.activity;

import android.text.TextUtils;

class AlbumsViewUpdater implements Runnable {

	final FacebookFriendsAlbumsActivity activity;
	
	AlbumsViewUpdater(FacebookFriendsAlbumsActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		try {
			// The isFinishing check keeps the code from dismissing a dialog whose activity window
			// is being torn down.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()  && !activity.isFinishing()) {
				activity.progressDialog.dismiss();
			}
			activity.titleView.setText(activity.ownerName + "'s Albums");

			// update owner info:
			if (!activity.profilePictureUrl.equals("")) {
				activity.profileWebView.getSettings().setJavaScriptEnabled(true);
				// The picture URL is HTML-encoded before it goes inside the single-quoted src
				// attribute, so a quote in the URL cannot end the attribute early.
				String htmlString = "<html>" + "<head></head>"
						+ "<body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">"
						+ "<div style=\"width:25px;height:25px;"
						+ "float:left;"
						+ "background-color: #dce0eb;"
						+ "background-repeat:no-repeat;" 
						+ "background-position:center center;\">" + "<img src='"
						+ TextUtils.htmlEncode(activity.profilePictureUrl)
						+ "' style=\"width:25px;height:25px;\" /></div>"
						+ "</body>" + "</html>";
				activity.profileWebView.loadData(htmlString, "text/html", "utf-8");
			}

			// show albums list:
			activity.albumsWebView.clearView();
			// The view is cleared, stripped of child views and sent to a blank page before the
			// albums HTML is loaded, so nothing from an earlier load stays visible.
			activity.albumsWebView.removeAllViews();
			activity.albumsWebView.loadUrl("about:blank");
			activity.albumsWebView.loadData(activity.albumsHtml, "text/html", "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
