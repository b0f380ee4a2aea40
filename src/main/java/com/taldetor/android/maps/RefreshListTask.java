/*
 * Runnable that notifies the activity's adapter that its data changed, prompting the list to
 * refresh.
 */
package com.taldetor.android.maps;

class RefreshListTask implements Runnable {
	final MapCompassActivity activity;
	RefreshListTask(final MapCompassActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
