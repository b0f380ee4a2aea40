/*
 * Runnable that empties the activity's adapter and then notifies it, so the list view redraws with
 * no rows.
 */
package com.taldetor.android.maps;

class ClearAdapterTask implements Runnable {
	final MapCompassActivity activity;
	ClearAdapterTask(final MapCompassActivity activity ) {
        this.activity = activity;
    }
    public void run() {
    	activity.adapter.clear();
    	activity.adapter.notifyDataSetChanged();
    }
}
