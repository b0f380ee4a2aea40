/*
 * Retries a failed bitmap load at a smaller size. Each run cuts the activity's maximum width and
 * height by 200 each, with a floor of 240. For example, 1000x700 becomes 800x500, and 300x300
 * becomes 240x240. The current bitmap is then dropped and the activity is marked busy.
 */
package com.torvifen.goo;

import com.taldetor.android.AppLog;

class ForceLoadRunnable implements Runnable {
	final GooActivity activity;

	ForceLoadRunnable(GooActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.maxWidth -= 200;
		activity.maxHeight -= 200;			
		
		if (activity.maxWidth < 240)
			activity.maxWidth = 240;
		if (activity.maxHeight < 240)
			activity.maxHeight = 240;
		
		AppLog.log(AppLog.TAG, "onBitmapLoadFailed() - force loading bitmap after fail with " + activity.maxWidth + "x" + activity.maxHeight + " resolution");
		activity.gooView.dropBitmap(true);
		activity.busy = true;
	}

}
