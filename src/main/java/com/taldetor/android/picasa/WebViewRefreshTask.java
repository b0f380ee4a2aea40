package com.taldetor.android.picasa;

class WebViewRefreshTask implements Runnable {
    final GoogleSearchItemClickListener listener;

    WebViewRefreshTask(GoogleSearchItemClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.resultsWebView.clearView();
        listener.activity.resultsWebView.removeAllViews();
        listener.activity.resultsWebView.loadUrl("about:blank");
        listener.activity.resultsWebView.loadData(listener.activity.resultsHtml, "text/html", "utf-8");
        listener.activity.adapter.notifyDataSetChanged();
    }
}
