/*
 * Receives a folder listing on a worker thread and posts it to the activity's UI thread, where
 * FolderUpdater fills the list; errors are only printed, so the list stays as it was.
 */
package com.taldetor.android.dropbox;

import java.util.HashMap;

public class FolderListingCallback extends BaseDropBoxCallback {
	
	final DropBoxOAuthMainActivity activity;
	
	public FolderListingCallback(DropBoxOAuthMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMetadata(HashMap metadata) {

		activity.runOnUiThread(new FolderUpdater(this, metadata));
	}
	@Override
	public void onError(Exception e) {
		e.printStackTrace();
		
	}
}
