/*
 * Click handler that sends the search activity's view flipper back to its first child (index 0).
 */
package com.taldetor.android.flickr;

import android.view.View;

class BackToSearchListener implements View.OnClickListener {
	BackToSearchListener(FlickrSearchImagesActivity act) {
		super();
		this.activity = act;
	}

	final FlickrSearchImagesActivity activity ;

	public void onClick(View paramView) {
		activity.viewFlipper.setDisplayedChild(0);
	}

}
