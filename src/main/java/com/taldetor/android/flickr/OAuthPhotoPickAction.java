package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

import garteto.util.UpdateDialogs;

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
		// The page calls this on its own thread, so the dialog is shown through the UI thread.
		if(activity.progressDialog != null)UpdateDialogs.showDialogSafely(activity, activity.progressDialog);
		
		activity.pickerActivity.setResult(Activity.RESULT_OK,intent);
		activity.pickerActivity.finish();
		
	
		
		
	}
}
