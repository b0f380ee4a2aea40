/*
 * Shows a progress dialog on the page's activity, with a Handler created on the thread running
 * this.
 */
package com.taldetor.android.photo.template;

import android.os.Handler;

import garteto.util.DialogHelper;

class HandlerRunnable implements Runnable {
	final TemplatePage page;

	HandlerRunnable(TemplatePage templatePage) {
		page = templatePage;
	}

	@Override
	public void run() {
		DialogHelper.showProgress(page.downloadThread.activity, new Handler());
	}
	
}
