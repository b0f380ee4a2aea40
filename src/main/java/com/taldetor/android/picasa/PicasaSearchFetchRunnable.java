/*
 * Background fetch for a tapped tag: the tag interesting loads the interesting feed and any other
 * tag runs a search; either way the header labels are updated on the UI thread first and
 * onSearchFinished runs afterwards.
 */
package com.taldetor.android.picasa;

import java.io.IOException;

import org.json.JSONException;

class PicasaSearchFetchRunnable
    implements Runnable
{

    PicasaSearchFetchRunnable(PicasaSearchItemClickListener picasasearchitemclicklistener)
    {
        owner = picasasearchitemclicklistener;
    }

    public void run()
    {
        try
        {
            if(owner.activity.query.equals("interesting"))
            {
                owner.activity.query = "interesting";
                owner.activity.runOnUiThread(new PicasaSearchLabelRunnable(this));
                owner.activity.loadInteresting();
            }
            else
            {
                owner.activity.runOnUiThread(new PicasaSearchHeaderRunnable(this));
                owner.activity.search(owner.activity.query);
            }
        }
        catch(IOException ioexception)
        {
            // IO and JSON errors are printed and swallowed, so the search still ends with
            // onSearchFinished.
            ioexception.printStackTrace();
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        owner.activity.onSearchFinished();
    }

    final PicasaSearchItemClickListener owner;
}
