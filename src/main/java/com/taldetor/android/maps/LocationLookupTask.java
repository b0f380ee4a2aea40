/*
 * Runnable that starts the compass screen from the device's last fix. With no fix it sets
 * currentPoint to 0,0 and does nothing more. Otherwise it pans the map to the fix and
 * reverse-geocodes the fix into the activity's city and country. It then looks for a nearby stored
 * center for the "google" source and loads source 2 places around that center.
 */
package com.taldetor.android.maps;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

class  LocationLookupTask implements Runnable {
	
    final MapCompassActivity activity;
    
    LocationLookupTask(final MapCompassActivity activity) {
        this.activity = activity;
    }

    public void run() {
    	activity.currentPoint = activity.locationOverlay.getMyLocation();
		if (activity.currentPoint == null){
			activity.currentPoint = new GeoPoint(0,0);
		}
		else{
			activity.mapView.getController().animateTo(activity.currentPoint);
			
			
			
			//Find the city and country
			
			final Geocoder myLocation = new Geocoder(activity.context, Locale.getDefault());
			List<Address> myList = null;
			try {
				// Geocoder takes degrees, so the microdegree values are divided by 1E6; for
				// example, 48856600 becomes 48.8566.
				myList = myLocation.getFromLocation(activity.locationOverlay.getMyLocation().getLatitudeE6()/1E6,activity.locationOverlay.getMyLocation().getLongitudeE6()/1E6, 1);
							
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (myList != null && myList.size() > 0) {
					activity.city = myList.get(0).getLocality();
					activity.country = myList.get(0).getCountryName();
				}
			} catch (java.lang.NullPointerException e) {
			}
			activity.centerPoint = activity.findNearestPoint(activity.locationOverlay.getMyLocation(), 300000, "google");	
			activity.locked  = activity.centerPoint != null;
			
			try {
				// centerPoint may be null here, and in that case locked is false when passed to
				// selectSource.
				activity.selectSource(2,activity.centerPoint,activity.locked);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
    	
    }

}
