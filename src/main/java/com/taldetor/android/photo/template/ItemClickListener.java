package com.taldetor.android.photo.template;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

/**
 * Records a collageFrame:download event, then passes the clicked list position to the
 * activity's selectTemplate.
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
		this.activity.selectTemplate(position);
	}
}
