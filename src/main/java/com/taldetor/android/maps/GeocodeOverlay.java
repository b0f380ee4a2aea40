/*
 * Turns a finger lift on the map into a reverse-geocoding lookup and shows the resulting address
 * lines in a short toast. The overlay draws nothing of its own, so onTouchEvent does all the work:
 * it converts the touch to a map point, asks Geocoder for addresses and joins every line of every
 * result.
 */
package com.taldetor.android.maps;

import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.view.MotionEvent;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class GeocodeOverlay extends Overlay {
	final MapDemoActivity activity;
	
	GeocodeOverlay(MapDemoActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		return super.draw(canvas, mapView, shadow, when);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		try {
			// Action 1 is MotionEvent.ACTION_UP, so only the lift of a finger triggers a lookup;
			// all other actions fall through to return false and the map handles them.
			if (e.getAction() == 1) {
				GeoPoint gp = mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
				Geocoder geocoder = new Geocoder(activity.getBaseContext(), Locale.getDefault());
				
					// Microdegrees become degrees here, e.g. 1352566/1E6 = 1.352566, and up to 100
					// results are requested.
					List<Address> addresses = geocoder.getFromLocation(gp.getLatitudeE6()/1E6, gp.getLongitudeE6()/1E6, 100);
			        
					String add = "";
					if (addresses.size() > 0) 
					{
					    for (int i=0; i<addresses.size(); i++)
					    	for (int j=0; j<=addresses.get(i).getMaxAddressLineIndex(); j++)
					    		add += addresses.get(i).getAddressLine(j) + "\n";
					}
					
					Toast.makeText(activity.getBaseContext(), add, Toast.LENGTH_SHORT).show();
					
					return true;
				}
		} catch (IOException ex) {
			ex.printStackTrace();
			// A failed lookup still consumes the touch.
			return true;
		}
		
		return false;
	}
}
