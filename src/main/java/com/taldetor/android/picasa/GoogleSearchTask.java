package com.taldetor.android.picasa;

/**
 * Starts the first search of the screen: blanks the WebView on the UI thread, then runs the
 * search of activity.query on its own thread (GoogleSearchLoadRunnable).
 */
class GoogleSearchTask
    implements Runnable
{

    GoogleSearchTask(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void run()
    {
        activity.runOnUiThread(new ClearWebViewRunnable(this));
        (new Thread(new GoogleSearchLoadRunnable(this))).start();
    }

    final GoogleImageSearchActivity activity;
}
