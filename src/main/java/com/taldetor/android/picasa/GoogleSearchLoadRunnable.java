/*
 * Runs the activity's search for its current query, then reports completion; IO and JSON failures
 * are swallowed, so onSearchFinished is reached after success and after those failures alike.
 */
package com.taldetor.android.picasa;

import java.io.IOException;

import org.json.JSONException;

class GoogleSearchLoadRunnable extends Object
    implements Runnable
{

    GoogleSearchLoadRunnable(GoogleSearchTask googlesearchtask)
    {
        owner = googlesearchtask;
    }

    public void run()
    {
        try
        {
            owner.activity.search(owner.activity.query);
        }
        catch(IOException ioexception) { }
        catch(JSONException jsonexception) { }
        owner.activity.onSearchFinished();
    }

    final GoogleSearchTask owner;
}
