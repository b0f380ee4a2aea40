/*
 * Runnable created by the submit click listener that blanks the activity's web view before a new
 * search begins.
 */
package com.taldetor.android.picasa;

class GoogleSearchClearWebViewRunnable
    implements Runnable
{

    GoogleSearchClearWebViewRunnable(GoogleSearchSubmitClickListener googlesearchsubmitclicklistener)
    {
        owner = googlesearchsubmitclicklistener;
    }

    public void run()
    {
        owner.activity.webView.clearView();
    }

    final GoogleSearchSubmitClickListener owner;
}
