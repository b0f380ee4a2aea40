package com.taldetor.android.photo.template;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

/**
 * Records a collageFrame:download event, then passes the clicked list position to access$1900
 * together with the activity.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCollageFrameActivity activity;

	ItemClickListener(SelectCollageFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		Analytics.getInstance(this.activity).track("collageFrame:download");
		SelectCollageFrameActivity.access$1900(this.activity, position);
	}
}
