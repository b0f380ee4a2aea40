/*
 * Handles a tap on a tag: unless the flipper shows child 2, it marks a search as started, stores
 * the tapped tag as the query, refreshes the tag highlight when the selection moved, and reloads
 * albums on a new background thread.
 */
package com.taldetor.android.picasa;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.ToastUtils;

class GoogleSearchItemClickListener extends Object
    implements android.widget.AdapterView.OnItemClickListener
{

    GoogleSearchItemClickListener(GoogleImageSearchActivity googleimagesearchactivity)
    {
        activity = googleimagesearchactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // While child 2 is displayed the tap only shows a toast and no search starts.
        if(activity.viewFlipper.getDisplayedChild() == 2)
            ToastUtils.show(activity.thisActivity, 2131231079);
        else
        {
            activity.onSearchStarted();
            activity.query = (String)adapterview.getItemAtPosition(i);
            if(activity.selectedTagIndex != i)
            {
                activity.selectedTagIndex = i;
                activity.runOnUiThread(new WebViewRefreshTask(this));
            }
            (new Thread(new ReloadAlbumsTask(this))).start();
        }
    }

    final GoogleImageSearchActivity activity;
}
