/*
 * Opens MapCompassActivity from this app's package with request code 1, so its result comes back
 * to FoursquareOAuthMainActivity's onActivityResult.
 */
package com.taldetor.android.foursquare;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import garteto.util.Reflection;

class MapLaunchClickListener implements OnClickListener {
	final FoursquareOAuthMainActivity activity;
	
	public MapLaunchClickListener(FoursquareOAuthMainActivity foursquareOAuthMainActivity) {
		this.activity = foursquareOAuthMainActivity;
	}

	
	public void onClick(View v) {
			try {
				// Nothing starts when the reported SDK value is 4 or lower. If the map class
				// cannot be found, the error is only printed and no activity starts.
				if (Reflection.getSdkInt() > 4) {
					Intent intent = new Intent();
					intent.setClassName(activity.getPackageName(), Class.forName("com.taldetor.android.maps.MapCompassActivity").getName());
					activity.startActivityForResult(intent, 1);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

}
