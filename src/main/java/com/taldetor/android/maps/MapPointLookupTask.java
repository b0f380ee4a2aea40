/*
 * Runnable for MapPointActivity that settles which point to show and resolves that point's city
 * and country. A point already set on the activity is kept; otherwise the last location fix is
 * used. If neither exists, the point becomes 0,0 and nothing else happens. Otherwise the map pans
 * to the point and the Geocoder is asked for one address, whose locality and country name are
 * stored when present.
 */
package com.taldetor.android.maps;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class  MapPointLookupTask implements Runnable {
	
    final MapPointActivity activity;
    
    MapPointLookupTask(final MapPointActivity activity) {
        this.activity = activity;
    }

    public void run() {
    	if(activity.point == null)
    		activity.point = activity.locationOverlay.getMyLocation();
    	if (activity.point == null){
    		activity.point = new GeoPoint(0,0);
		}
		else{
			activity.mapView.getController().animateTo(activity.point);
			//Find the city and country
			
			
			final Geocoder myLocation = new Geocoder(activity.context, Locale.getDefault());
			List<Address> myList = null;
			double longitude;
			try {
					// Only when placeFound is set are the chosen point's coordinates geocoded;
					// otherwise the live fix is used, even when the point was supplied earlier.
					if(activity.placeFound && activity.point != null)
						longitude = activity.point.getLongitudeE6();
					else
						longitude = activity.locationOverlay.getMyLocation().getLongitudeE6();
					double latitude;
					if(activity.placeFound && activity.point != null)
						latitude = activity.point.getLatitudeE6();
					else
						latitude = activity.locationOverlay.getMyLocation().getLatitudeE6();
				myList = myLocation.getFromLocation(latitude/1E6,longitude/1E6, 1);
							
			} catch (IOException e) {
				e.printStackTrace();
			}
			try{
				if (myList != null && myList.size()>0){
					activity.city = myList.get(0).getLocality();
					activity.country = myList.get(0).getCountryName();
				}
			}
			catch(java.lang.NullPointerException e){
			
			}
		}
    }
}
