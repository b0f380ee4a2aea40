/*
 * Dialog cancel listener that finishes the search activity, so cancelling a dialog it is attached
 * to closes the whole screen.
 */
package com.taldetor.android.flickr;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
	CancelFinishListener(FlickrSearchImagesActivity act) {
		super();
		this.activity = act;
	}
	
	final FlickrSearchImagesActivity activity ;
	
	
	public void onCancel(DialogInterface paramDialogInterface) {
		activity.finish();
	}
}
