/*
 * Loads a chosen background through the activity on the thread that runs it, then closes the
 * activity's progress dialog. On success it calls onBackgroundLoaded directly on that same thread.
 * On failure it posts CollageBgErrorRunnable to the UI thread.
 */
package com.taldetor.android.photo.collage;

import garteto.util.UpdateDialogs;

class CollageBgApplyThread extends Thread {

	private final String url, fileName, folder;
	final SelectCollageBgActivity activity;
	
	CollageBgApplyThread(SelectCollageBgActivity activity, String url, String fileName, String folder)
	{
		this.activity = activity;
		this.url = url; this.fileName = fileName; this.folder = folder;
	}
	
    @Override
    public void run() {
        final boolean b = this.activity.loadBackground(true, this.url, this.fileName, this.folder);
        UpdateDialogs.dismissDialog(this.activity, this.activity.progressDialog);
        if (b) {
            this.activity.onBackgroundLoaded();
        }
        if (!b) {
            this.activity.runOnUiThread(new CollageBgErrorRunnable(this));
        }
    }
}
