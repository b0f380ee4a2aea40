/*
 * Runnable that tells the activity's adapter its data changed, so the list re-renders its rows.
 */
package com.taldetor.android.maps;

class NotifyAdapterTask implements Runnable{
	final MapCompassActivity activity;
	NotifyAdapterTask(final MapCompassActivity activity ) {
        this.activity = activity;
    }
	public void run() {
    	activity.adapter.notifyDataSetChanged();
    }
}
