/*
 * List click handler that makes the tapped row the selected place and pans the map to its point.
 * It then hands the row's title and microdegree coordinates to setResultPlace and closes the
 * activity.
 */
package com.taldetor.android.maps;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.maps.GeoPoint;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MapCompassActivity activity;

	ItemClickListener(final MapCompassActivity activity) {
		this.activity = activity;
	
	}

	public void onItemClick(AdapterView parent, View v, int index, long id) {
		// Rows in points and in the adapter share indexes, so index picks the point that matches
		// the tapped title.
		activity.selectedPoint = (GeoPoint) activity.points.get(index);
		activity.selectedIndex = index;
		
		
		activity.mapView.getController().animateTo((GeoPoint) activity.points.get(index));
		activity.adapter.notifyDataSetChanged();
		String tempname = (String)activity.adapter.getItem(index);
		activity.setResultPlace(tempname, ((GeoPoint) activity.points.get(index)).getLatitudeE6(),((GeoPoint) activity.points.get(index)).getLongitudeE6() );
		
		activity.finish();

	}
}
