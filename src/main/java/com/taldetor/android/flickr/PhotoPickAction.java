/*
 * Returns the large URL of the photo at a given position to the caller as the "path" extra with
 * RESULT_OK. Before that, it asks the UI thread to show the progress dialog.
 */
package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.Intent;

import com.taldetor.android.NoProGuard;

class PhotoPickAction implements NoProGuard {
	PhotoPickAction(FlickrSearchImagesActivity act) {
		super();
		activity = act;
	}
	final FlickrSearchImagesActivity activity;
	
		
	 
	public void myAction(int pos) {
		
		
		//progdialog and send back
		activity.runOnUiThread(new DialogShowTask(this));
		
		
		// If the position is outside the photo list, nothing is returned, even though the dialog
		// request has already been posted.
		try{
		
		Intent intent = new Intent();
		PhotoItem item = (PhotoItem) activity.photos.get(pos);
		
		String url = item.getLargeUrl(); 
		intent.putExtra("path", url);
		
		activity.activity.setResult(Activity.RESULT_OK,intent);
		activity.activity.finish();
		
		
		}catch(IndexOutOfBoundsException e){
			
		}
		
		
		
	}
}
