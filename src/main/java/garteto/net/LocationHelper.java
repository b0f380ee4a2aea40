/*
 * Starts a location lookup for a session. If the app holds the fine or the coarse location
 * permission, it registers a LocationUpdater on the best provider and asks for updates with no
 * minimum interval and a one-metre minimum distance.
 */
package garteto.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;

import garteto.account.Session;

public class LocationHelper {
	public static void requestLocation(Session session) {
		Context appContext = session.getContext();
		PackageManager packageManager = session.getContext().getPackageManager();
		String packageName = appContext.getPackageName();
		// checkPermission returns 0 when granted, so the method returns silently only when both
		// permissions are denied.
		if ((packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", packageName) != 0) && (packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", packageName) != 0)) {
			return;
		}

		LocationManager locationManager = (LocationManager) appContext.getSystemService("location");
		LocationUpdater locationListener = new LocationUpdater(locationManager, appContext, session);
		//Create a criteria instance
		Criteria criteria = new Criteria();
		//Find the best provider
        locationManager.requestLocationUpdates(locationManager.getBestProvider(criteria, false), 0L, 1.0F, locationListener);
	}
}
