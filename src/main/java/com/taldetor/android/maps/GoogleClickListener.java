/*
 * Click handler that follows the Foursquare handler for source 2 and the "google" tag. It selects
 * this button and clears the activity's points, names, selection and adapter. It then loads places
 * around a nearby stored center or, failing that, around currentPoint. When neither position
 * exists or loading throws, the selection reverts to the Foursquare button.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;

class GoogleClickListener implements View.OnClickListener{
	final MapCompassActivity activity;

	GoogleClickListener(final MapCompassActivity activity) {
		this.activity = activity;
	}
	public void onClick(final View v){
		v.setSelected(true);
		activity.findViewById(R.id.button_foursquare).setSelected(false);
		activity.points.clear();
		activity.names.clear();
		activity.selectedPoint = null;
		activity.centerPoint = activity.findNearestPoint(activity.locationOverlay.getMyLocation(), 300000, "google");
		// locked records whether a center was found, and selectSource receives it with whichever
		// point is used.
		activity.locked = activity.centerPoint != null;
		try {
			activity.adapter.clear();
			if (activity.locked) activity.selectSource(2,activity.centerPoint, activity.locked);
			else {
				if(activity.currentPoint == null){
					v.setSelected(false);
					activity.findViewById(R.id.button_foursquare).setSelected(true);
				}
				else activity.selectSource(2, activity.currentPoint,activity.locked);
			}
		} catch (IOException e) {
			e.printStackTrace();
			v.setSelected(false);
			activity.findViewById(R.id.button_foursquare).setSelected(true);
		} catch (JSONException e) {
			e.printStackTrace();
			v.setSelected(false);
			activity.findViewById(R.id.button_foursquare).setSelected(true);
		}

	}
	
}
