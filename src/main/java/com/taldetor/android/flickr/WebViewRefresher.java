/*
 * Runs on the UI thread for FlickrOAuthActivity. It blanks the web view, then loads the activity's
 * html field as UTF-8 HTML.
 */
package com.taldetor.android.flickr;

class WebViewRefresher implements Runnable {

        final FlickrOAuthActivity activity;

        WebViewRefresher(FlickrOAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.webView.clearView();
            activity.webView.removeAllViews();

            activity.webView.loadUrl("about:blank");
            activity.webView.loadData(activity.html, "text/html", "utf-8");
        }
    }
