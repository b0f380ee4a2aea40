/*
 * Runnable that blanks the web view of the activity reached through its owning GoogleSearchTask.
 */
package com.taldetor.android.picasa;

class ClearWebViewRunnable extends Object
    implements Runnable
{

    ClearWebViewRunnable(GoogleSearchTask googlesearchtask)
    {
        owner = googlesearchtask;
    }

    public void run()
    {
        owner.activity.webView.clearView();
    }

    final GoogleSearchTask owner;
}
