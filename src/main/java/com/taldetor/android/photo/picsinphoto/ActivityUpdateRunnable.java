package com.taldetor.android.photo.picsinphoto;

import java.util.ArrayList;

class ActivityUpdateRunnable implements Runnable {
	final StartActivity activity;
	private final int index;
	private final ArrayList items;
	private final int count;

	/**
	 * The arguments are captured now and passed to removeNotification unchanged when run later.
	 */
	ActivityUpdateRunnable(final StartActivity p1, final int p2, final ArrayList p3, final int p4) {
		super();
		this.activity = p1;
		this.index = p2;
		this.items = p3;
		this.count = p4;
	}

	public void run() {
		this.activity.removeNotification(this.index, this.items, this.count);
	}
}
