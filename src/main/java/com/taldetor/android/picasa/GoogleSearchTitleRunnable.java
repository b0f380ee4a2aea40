/*
 * Sets both title labels to the fixed text Google 'interesting', in the same Google 'query' format
 * the other label writers use; it touches views, so it must run on the UI thread.
 */
package com.taldetor.android.picasa;

import android.widget.TextView;

class GoogleSearchTitleRunnable
    implements Runnable
{

    GoogleSearchTitleRunnable(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void run()
    {
        ((TextView)activity.findViewById(2131427811)).setText("Google 'interesting'");
        ((TextView)activity.findViewById(2131427819)).setText("Google 'interesting'");
    }

    final GoogleImageSearchActivity activity;
}
