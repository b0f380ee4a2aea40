/*
 * Runnable that invalidates the activity's map view so the map and its overlays are drawn again.
 */
package com.taldetor.android.maps;

class RedrawMapTask implements Runnable {
	final MapCompassActivity activity;
	RedrawMapTask(final MapCompassActivity activity ) {
        this.activity = activity;
    }
	public void run() {
		
		activity.mapView.invalidate();
    }
}
