/*
 * Click handler that switches the place source to 1, queried with the "4square" tag, and marks
 * this button as selected and the Google button as not selected. It wipes the activity's points,
 * names, selection and adapter. It then loads places around a stored center found near the current
 * location or, failing that, around currentPoint. If neither position exists or loading throws,
 * the toggles flip back so the Google button is selected again.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;

class FoursquareClickListener implements View.OnClickListener {
	final MapCompassActivity activity;
	
	FoursquareClickListener(final MapCompassActivity activity) {
		this.activity=activity;
	}

	public void onClick(final View v) {
		
		v.setSelected(true);
		activity.findViewById(R.id.button_google).setSelected(false);
		activity.points.clear();
		activity.names.clear();
		activity.selectedPoint = null;
		try{
			activity.centerPoint = activity.findNearestPoint(activity.locationOverlay.getMyLocation(), 300000, "4square");
		}
		catch (java.lang.NullPointerException e){
			activity.centerPoint = null;
		}
	
		activity.locked = activity.centerPoint != null;
        
        
		
		try {
			activity.adapter.clear();
			if (activity.locked) activity.selectSource(1,activity.centerPoint, activity.locked);
			else {
				if (activity.currentPoint == null) {
					v.setSelected(false);
					activity.findViewById(R.id.button_google).setSelected(true);
				} else activity.selectSource(1, activity.currentPoint,activity.locked);
			}
		} catch (IOException e) {
			e.printStackTrace();
			v.setSelected(false);
			activity.findViewById(R.id.button_google).setSelected(true);
		} catch (JSONException e) {
			e.printStackTrace();
			v.setSelected(false);
			activity.findViewById(R.id.button_google).setSelected(true);
		}

	}
}
