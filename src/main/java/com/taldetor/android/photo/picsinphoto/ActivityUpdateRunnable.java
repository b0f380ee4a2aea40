/*
 * Wraps a StartActivity.removeNotification call with an index, item list and count captured at
 * construction, so the call can run later wherever this runnable is posted or executed.
 */
package com.taldetor.android.photo.picsinphoto;

import java.util.ArrayList;

class ActivityUpdateRunnable implements Runnable {
	final StartActivity activity;
	private final int index;
	private final ArrayList items;
	private final int count;

	ActivityUpdateRunnable(final StartActivity activity, final int index, final ArrayList items, final int count) {
		super();
		this.activity = activity;
		this.index = index;
		this.items = items;
		this.count = count;
	}

	public void run() {
		this.activity.removeNotification(this.index, this.items, this.count);
	}
}
