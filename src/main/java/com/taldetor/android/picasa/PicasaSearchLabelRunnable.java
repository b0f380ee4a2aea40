package com.taldetor.android.picasa;

import android.widget.TextView;

/**
 * Writes Picasa 'query' into two title views before the interesting feed loads, reaching the
 * activity through the fetch runnable's click listener; here the query is interesting, giving
 * Picasa 'interesting'. It touches views, so it must run on the UI thread.
 */
class PicasaSearchLabelRunnable
    implements Runnable
{

    PicasaSearchLabelRunnable(PicasaSearchFetchRunnable picasasearchfetchrunnable)
    {
        owner = picasasearchfetchrunnable;
    }

    public void run()
    {
        ((TextView)owner.owner.activity.findViewById(2131427890)).setText((new StringBuilder("Picasa '")).append(owner.owner.activity.query).append("'").toString());
        ((TextView)owner.owner.activity.findViewById(2131427898)).setText((new StringBuilder("Picasa '")).append(owner.owner.activity.query).append("'").toString());
    }

    final PicasaSearchFetchRunnable owner;
}
