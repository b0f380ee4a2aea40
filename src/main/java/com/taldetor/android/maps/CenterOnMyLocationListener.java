/*
 * Click listener that animates the activity's map over to the current fix reported by the
 * activity's location overlay.
 */
package com.taldetor.android.maps;

import android.view.View;

class CenterOnMyLocationListener implements View.OnClickListener{
	final MapCompassActivity activity;


	CenterOnMyLocationListener(final MapCompassActivity activity) {
		this.activity = activity;
	}
	
	public void onClick (View view){
		activity.mapView.getController().animateTo(activity.locationOverlay.getMyLocation());
	}
	
}
