/*
 * Replaces the activity's web view content with its results HTML and then notifies the adapter
 * that its data changed. The view is first cleared, emptied of child views and pointed at
 * about:blank, so no old page remains.
 */
package com.taldetor.android.picasa;

class WebViewRefreshTask implements Runnable {
    final GoogleSearchItemClickListener listener;

    WebViewRefreshTask(GoogleSearchItemClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.webView.clearView();
        listener.activity.webView.removeAllViews();
        listener.activity.webView.loadUrl("about:blank");
        listener.activity.webView.loadData(listener.activity.resultsHtml, "text/html", "utf-8");
        listener.activity.adapter.notifyDataSetChanged();
    }
}
