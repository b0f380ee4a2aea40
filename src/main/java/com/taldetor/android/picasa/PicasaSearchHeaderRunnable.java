/*
 * Writes Picasa 'query' into two title views, reaching the activity through the fetch runnable's
 * owning click listener; the query sunset gives Picasa 'sunset'. It touches views, so it must run
 * on the UI thread.
 */
package com.taldetor.android.picasa;

import android.widget.TextView;

class PicasaSearchHeaderRunnable
    implements Runnable
{

    PicasaSearchHeaderRunnable(PicasaSearchFetchRunnable picasasearchfetchrunnable)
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
