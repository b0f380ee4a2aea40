/*
 * Displays one place passed in through intent extras. onCreate parses the latitude and longitude
 * strings into point, builds a label from place, country and city, and adds the user-location
 * circle and a PointOverlay that reads point on each draw. It reuses the place-picking layout but
 * hides the pin, source buttons and my-location button, leaving a read-only view.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.taldetor.android.AppLog;

public class MapPointActivity extends MapActivity {
	private static final String TAG = MapPointActivity.class.getSimpleName();
		
	MapView mapView;
	MyLocationCircleOverlay locationOverlay;
	String country = "";
	String city = "";
	Context context = this;
	GeoPoint point = null;
	boolean placeFound = false;
	private String placeName = "";
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.maplayout1);

		Intent extras = getIntent();
		
		String lat;
		// Latitude and longitude are required; without either extra onCreate throws
		// IllegalArgumentException before the layout is wired up.
		if (extras.hasExtra("latitude")) {
			lat = extras.getStringExtra("latitude");
			AppLog.debug(TAG, "onCreate() - latitude: " + lat);
		} else {
			throw new IllegalArgumentException();
		}
		
		String lng;
		if (extras.hasExtra("longitude")) {
			lng = extras.getStringExtra("longitude");
			AppLog.debug(TAG, "onCreate() - longitude: " + lng);
		} else {
			throw new IllegalArgumentException();
		}
		
		if (extras.hasExtra("country")) {
			country = extras.getStringExtra("country");
			AppLog.debug(TAG, "onCreate() - country: " + country);
		}
		
		if (extras.hasExtra("city")) {
			city = extras.getStringExtra("city");
			AppLog.debug(TAG, "onCreate() - city: " + city);
		}
		
		if (extras.hasExtra("place")) {
			placeName = extras.getStringExtra("place");
			AppLog.debug(TAG, "onCreate() - place: " + placeName);
		}
		
		
		
		// When no place name is given, the label falls back to country, then ",city". For example,
		// "Spain" and "Madrid" give "Spain,Madrid", only "Madrid" gives ",Madrid", and neither
		// gives an empty label.
		if (placeName == null || placeName.equals("")) {
			if (country == null || country.equals("")) {
				placeName = "";
			} else {
				placeName = country;
			}
			if (city != null && !city.equals("")) {
				placeName = placeName+","+city;
			}
		}
		
		TextView tp = (TextView) findViewById(R.id.text_place);
		tp.setText(placeName);
		
		// Empty or null coordinate strings leave point null.
		if (lat != null && !lat.equals("") && lng != null && !lng.equals("")) {
			// Scaled to microdegrees and truncated by intValue, e.g. "1.352566" becomes 1352566.
			Double dLat = Double.parseDouble(lat)*1E6;
			Double dLng = Double.parseDouble(lng)*1E6;
			point = new GeoPoint(dLat.intValue(), dLng.intValue());
		}
		
		mapView = (MapView) findViewById(R.id.mapview);		
		locationOverlay = new MyLocationCircleOverlay(this, mapView);
		// The task runs once, after the first location fix.
		locationOverlay.runOnFirstFix(new MapPointLookupTask(this));
		
		mapView.getOverlays().add(locationOverlay);
		PointOverlay pinOverlay = new PointOverlay(this);
		mapView.getOverlays().add(pinOverlay);
		mapView.getController().setZoom(18);
		mapView.setClickable(true);
		mapView.setEnabled(true);
        mapView.postInvalidate();
        // These views belong to the shared maplayout1 and are used only for picking places.
        findViewById(R.id.view_pin).setVisibility(View.GONE);
        findViewById(R.id.button_foursquare).setVisibility(View.GONE);
        findViewById(R.id.button_google).setVisibility(View.GONE);
        findViewById(R.id.button_my_location).setVisibility(View.GONE);
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		// Location updates are on only while the activity is in the foreground.
		locationOverlay.enableMyLocation();
	}
	
	@Override
    protected void onStop() {
		locationOverlay.disableMyLocation();
		super.onStop();
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
