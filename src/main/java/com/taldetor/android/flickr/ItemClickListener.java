/*
 * Handles a tap on a search term in the list. It switches to the results page, stores the tapped
 * term as the search text and starts a SearchTask thread.
 */
package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.ToastUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {
	ItemClickListener(FlickrSearchImagesActivity act) {
		super();
		this.activity = act;
	}
	final FlickrSearchImagesActivity activity ;
	
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,int paramInt, long paramLong) {
		
		// While the flipper shows child 2, the tap only shows a please-wait toast and nothing else
		// runs.
		if(activity.viewFlipper.getDisplayedChild() == 2) {
			ToastUtils.show(activity.activity, R.string.askux_please_wait);
			return ;
		}
		
		activity.showResultsPage();

		activity.searchText = (String) paramAdapterView.getItemAtPosition(paramInt);
		// The gallery is refreshed only when a different row is tapped, but the search runs either
		// way.
		if(activity.pageIndex != paramInt) {
			activity.pageIndex = paramInt;
			activity.runOnUiThread(new GalleryRefresher(this));
		}
		Thread localThread = new Thread(new SearchTask(this));
		localThread.start();
	}
}
