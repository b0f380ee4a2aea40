/*
 * Background thread that turns one latitude and longitude pair into a GeoLocation and stores it on
 * the session. When the current user is logged in or registered but has no location yet, it also
 * passes the GeoLocation to UserLoginController.updateLocation with a CompletionCallback.
 */
package garteto.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import garteto.account.Session;
import garteto.account.UserLoginController;
import garteto.model2.GeoLocation;

class ReverseGeocodeThread extends Thread {
	final LocationUpdater locationListener;
	private final Context context;
	private final Double latitude;
	private final Double longitude;
	private final Session callback;

	ReverseGeocodeThread(LocationUpdater locationListener, Context context, Double latitude, Double longitude, Session callback) {
		this.locationListener = locationListener;
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		this.callback = callback;
	}

	@Override
	public void run() {
		Geocoder geoCoder = new Geocoder(context);
		GeoLocation geoLocation = new GeoLocation();
		geoLocation.setLatitude(String.valueOf(this.latitude));
		geoLocation.setLongitude(String.valueOf(this.longitude));
		try {
			// Asks for up to three addresses but uses only the first, and its locality fills both
			// city and place. If the lookup throws or finds nothing, the GeoLocation keeps only
			// the coordinates and is still stored below.
			List<Address> list = geoCoder.getFromLocation(latitude, longitude, 3);
			if (list != null && list.size() != 0) {
				Address address = list.get(0);
				geoLocation.setCountryCode(address.getCountryCode());
				geoLocation.setCountry(address.getCountryName());
				geoLocation.setCity(address.getLocality());
				geoLocation.setPlace(address.getLocality());
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		this.callback.setLocation(geoLocation);
		if ((this.callback.getCurrentUser().isLoggedIn() || this.callback.getCurrentUser().isRegistered()) && this.callback.getCurrentUser().getLocation() == null) {
			new UserLoginController(new CompletionCallback(this)).updateLocation(geoLocation);
		}
	}
}
