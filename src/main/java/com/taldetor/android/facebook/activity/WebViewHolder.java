/*
 * Holder pairing a title TextView with a WebView; both fields start null until a caller sets them.
 */
package com.taldetor.android.facebook.activity;

import android.webkit.WebView;
import android.widget.TextView;

class WebViewHolder {
	TextView titleView;

	WebView webView;

	WebViewHolder() {
	}
}
