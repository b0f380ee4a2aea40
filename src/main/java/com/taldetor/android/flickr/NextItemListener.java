/*
 * Click handler that moves the gallery selection forward by one, with animation, unless the
 * selected item is already the last of the tags.
 */
package com.taldetor.android.flickr;

import android.view.View;

class NextItemListener implements View.OnClickListener {
	NextItemListener(FlickrSearchImagesActivity act) {
		super();
		this.activity = act;
	}

	final FlickrSearchImagesActivity activity ;

	public void onClick(View paramView) {
		if (1 + this.activity.gallery.getSelectedItemPosition() < this.activity.tags.size())
			this.activity.gallery.setSelection(1 + this.activity.gallery.getSelectedItemPosition(), true);
	}

}
