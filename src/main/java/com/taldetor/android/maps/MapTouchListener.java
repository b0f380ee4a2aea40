/*
 * Touch listener that converts the touch's pixel position into a map coordinate and selects the
 * nearest listed place. It then queues a UI-thread task that scrolls the list to that place.
 */
package com.taldetor.android.maps;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;

class MapTouchListener implements View.OnTouchListener {
	final MapCompassActivity activity;

	MapTouchListener( MapCompassActivity activity) {
		this.activity=activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
        GeoPoint point = activity.mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY());
		activity.selectedIndex = activity.findNearestIndex(point);
		// findNearestIndex signals no match with -2, and in that case the selection is left as it
		// was.
		if (activity.selectedIndex != -2){
			activity.selectedPoint = (GeoPoint) activity.points.get(activity.selectedIndex);
			activity.runOnUiThread(new ScrollToSelectionTask(MapTouchListener.this));
		}
		// Returning false leaves the event unconsumed, so the map view still handles the touch
		// itself.
		return false;
	}
}
