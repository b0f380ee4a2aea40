/*
 * Resets the activity's web view to its placeholder page: it clears the drawn content and any
 * child views, loads about:blank, then hands placeholderHtml to loadData as UTF-8 HTML.
 */
package com.taldetor.android.picasa;

class GoogleSearchClearHtmlRunnable extends Object
    implements Runnable
{

    GoogleSearchClearHtmlRunnable(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void run()
    {
        activity.webView.clearView();
        activity.webView.removeAllViews();
        activity.webView.loadUrl("about:blank");
        activity.webView.loadData(activity.placeholderHtml, "text/html", "utf-8");
    }

    final GoogleImageSearchActivity activity;
}
