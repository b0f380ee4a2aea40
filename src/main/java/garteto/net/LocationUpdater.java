/*
 * Location listener that passes the first fix it gets to a new ReverseGeocodeThread, together with
 * the context and session, then unregisters itself. Provider and status changes are ignored.
 */
package garteto.net;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import garteto.account.Session;

class LocationUpdater implements LocationListener {
	private final LocationManager locationManager;
	private final Context context;
	private final Session callback;

	LocationUpdater(LocationManager paramLocationManager, Context paramContext, Session session) {
		locationManager = paramLocationManager;
		this.context = paramContext;
		this.callback = session;
	}

	@Override
	public void onLocationChanged(Location location) {
		Double latitude = location.getLatitude();
		Double longitude = location.getLongitude();
		// Geocoding runs on its own thread so that the blocking Geocoder lookup does not hold up
		// the listener callback.
		new ReverseGeocodeThread(this, this.context, latitude, longitude, this.callback).start();
		this.locationManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String paramString) {
	}

	@Override
	public void onProviderEnabled(String paramString) {
	}

	@Override
	public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {
	}
}
