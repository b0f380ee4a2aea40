/*
 * Displays search results: it flips back to child 0, loads about:blank to reset the web view, then
 * loads resultsHtml as UTF-8 HTML and invalidates to force a redraw.
 */
package com.taldetor.android.picasa;

class GoogleSearchShowHtmlRunnable extends Object
    implements Runnable
{

    GoogleSearchShowHtmlRunnable(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void run()
    {
        activity.viewFlipper.setDisplayedChild(0);
        activity.webView.loadUrl("about:blank");
        activity.webView.loadData(activity.resultsHtml, "text/html", "utf-8");
        activity.webView.invalidate();
    }

    final GoogleImageSearchActivity activity;
}
