/*
 * Shows a map with built-in zoom controls, animated to a fixed coordinate and carrying a
 * GeocodeOverlay, so lifting a finger anywhere shows the address of that spot.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

public class MapDemoActivity extends MapActivity {
	
	MapView mapView;
	MapController  controller;
	GeoPoint center;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.maplayout1);

		mapView = (MapView) findViewById(R.id.mapview);
		controller = mapView.getController();

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.zoomview);
		
		mapView.setBuiltInZoomControls(true);
		mapView.displayZoomControls(true);
		
		String coordinates[] = {"1.352566007", "103.78921587"};
        double lat = Double.parseDouble(coordinates[0]);
        double lng = Double.parseDouble(coordinates[1]);
		//GEOPOINT LOCATION
        center = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		
		controller.animateTo(center);
		mapView.invalidate();
		
		// The overlay keeps this activity to get a Context for Geocoder and Toast.
		GeocodeOverlay geocodeOverlay = new GeocodeOverlay(this);
		mapView.getOverlays().add(geocodeOverlay);
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
