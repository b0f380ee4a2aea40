package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

class OAuthPhotoPickAction implements NoProGuard {
	OAuthPhotoPickAction(FlickrOAuthActivity act) {
		super();
		activity = act;
	}
	final FlickrOAuthActivity activity;
	
	
	/**
	 * Returns the large URL at pos as "path" and finishes the picker; unlike PhotoPickAction, a
	 * pos outside activity.photos throws IndexOutOfBoundsException.
	 */
	public void myAction(int pos) {
	
	
		
		Intent intent = new Intent();
		PhotoItem item = (PhotoItem) activity.photos.get(pos);
		
		String url = item.getLargeUrl(); 
		intent.putExtra("path", url);
		// The dialog is shown directly, so this has to run on the UI thread.
		if(activity.progressDialog != null)activity.progressDialog.show();
		
		activity.pickerActivity.setResult(Activity.RESULT_OK,intent);
		activity.pickerActivity.finish();
		
	
		
		
	}
}
