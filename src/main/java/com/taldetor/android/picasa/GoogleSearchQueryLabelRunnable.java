/*
 * Writes Google 'query' into two text views, reaching the activity through the owning
 * ReloadAlbumsTask's listener; the query cats gives Google 'cats'. It touches views, so it must
 * run on the UI thread.
 */
package com.taldetor.android.picasa;

import android.widget.TextView;

class GoogleSearchQueryLabelRunnable
    implements Runnable
{

    GoogleSearchQueryLabelRunnable(ReloadAlbumsTask reloadalbumstask)
    {
        owner = reloadalbumstask;
    }

    public void run()
    {
        ((TextView)owner.listener.activity.findViewById(2131427811)).setText((new StringBuilder("Google '")).append(owner.listener.activity.query).append("'").toString());
        ((TextView)owner.listener.activity.findViewById(2131427819)).setText((new StringBuilder("Google '")).append(owner.listener.activity.query).append("'").toString());
    }

    final ReloadAlbumsTask owner;
}
