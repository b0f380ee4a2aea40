/*
 * Runnable that shows the search activity's progress dialog, but only if the activity is not
 * already finishing.
 */
package com.taldetor.android.flickr;

class DialogShowTask implements Runnable {
	DialogShowTask(PhotoPickAction pickAction) {
		super();
		owner = pickAction;
	}
	final PhotoPickAction owner;
	public void run() {
		if(!owner.activity.isFinishing())owner.activity.progressDialog.show();
	}

}
