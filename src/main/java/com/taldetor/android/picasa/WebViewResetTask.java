/*
 * Resets the activity's web view to show its html field. Old content and child views are cleared
 * and about:blank loaded before the markup is loaded as UTF-8 HTML.
 */
package com.taldetor.android.picasa;

class WebViewResetTask implements Runnable {
    final PicasaSearchImagesActivity activity;

    WebViewResetTask(PicasaSearchImagesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.webView.clearView();
        activity.webView.removeAllViews();
        activity.webView.loadUrl("about:blank");
        activity.webView.loadData(activity.html, "text/html", "utf-8");
    }
}
