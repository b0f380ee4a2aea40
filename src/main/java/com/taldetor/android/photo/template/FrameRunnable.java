/*
 * Asks the activity owning the page's download thread to refresh.
 */
package com.taldetor.android.photo.template;

class FrameRunnable implements Runnable {
	final TemplatePage page;

	FrameRunnable(TemplatePage templatePage) {
		page = templatePage;
	}

	@Override
	public void run() {
		page.downloadThread.activity.refresh();
	}
	
}
