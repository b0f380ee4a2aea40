/*
 * Handles a tap on a Picasa tag: it marks a search as started, stores the tag as the query,
 * redraws the tag list when the selection changed, and starts PicasaSearchFetchRunnable on a new
 * thread.
 */
package com.taldetor.android.picasa;

import android.view.View;
import android.widget.AdapterView;

class PicasaSearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    PicasaSearchItemClickListener(PicasaSearchImagesActivity picasasearchimagesactivity)
    {
        activity = picasasearchimagesactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.onSearchStarted();
        activity.query = (String)adapterview.getItemAtPosition(i);
        // Tapping the already selected tag skips the redraw but still fetches again.
        if(activity.selectedTagIndex != i)
        {
            activity.selectedTagIndex = i;
            activity.runOnUiThread(new PicasaSearchNotifyRunnable(this));
        }
        (new Thread(new PicasaSearchFetchRunnable(this))).start();
    }

    final PicasaSearchImagesActivity activity;
}
