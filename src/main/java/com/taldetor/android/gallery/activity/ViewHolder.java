/*
 * Plain holder that groups a WebView with description and title TextViews and has no behavior of
 * its own.
 */
package com.taldetor.android.gallery.activity;

import android.webkit.WebView;
import android.widget.TextView;

class ViewHolder {
    WebView webView;
    TextView descriptionView;
    TextView titleView;
}
