/*
 * Draws MapPointActivity's markers on each map redraw. It decodes each marker bitmap, projects
 * activity.point to screen pixels, draws the bitmap offset so its tip sits on that point and
 * recycles it straight away. Both markers go on the same spot, the selected one on top.
 */
package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

class PointOverlay extends Overlay {
	final MapPointActivity activity;
	
	PointOverlay(MapPointActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		super.draw(canvas, mapView, shadow);
		Point screenPoint = new Point();
		Bitmap pin = BitmapFactory.decodeResource(activity.getResources(), R.drawable.my_location);
		mapView.getProjection().toPixels(activity.point, screenPoint);
		// Subtracting 23 and 28 pixels moves the bitmap's top-left so its anchor lands on the
		// projected point.
		canvas.drawBitmap(pin, screenPoint.x - 23, screenPoint.y - 28, null);
		if (pin != null && !pin.isRecycled()) {
			// Each bitmap is decoded fresh on every draw, so it is recycled at once to free its
			// pixels.
			pin.recycle();
		}
		
		// The selected marker is drawn second, at the same point, so it appears above the first.
		if(activity.point!=null) {
			Bitmap pin2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.selected_location);
			mapView.getProjection().toPixels(activity.point, screenPoint);
			canvas.drawBitmap(pin2, screenPoint.x - 23, screenPoint.y - 28, null);			
			pin2.recycle();
		}
		// Returning true asks the map to call draw again.
		return true;
	}
}
