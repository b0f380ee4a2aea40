package com.taldetor.android.flickr;

import com.taldetor.android.photo.R;

import android.widget.TextView;

/**
 * Runnable that writes "Flickr '<search text>'" into both the loading label and the image name
 * label, reaching the activity through the search task's owner.
 */
class HeaderUpdater implements Runnable {
	HeaderUpdater(SearchTask owner) {
		super();
		this.parent = owner;
	}
	final SearchTask parent ;
	public void run() {
		((TextView) parent.owner.activity.findViewById(R.id.loadingTextView)).setText("Flickr '" + parent.owner.activity.searchText + "'");
		((TextView) parent.owner.activity.findViewById(R.id.imageNameView)).setText("Flickr '" + parent.owner.activity.searchText + "'");

	}
}
