package com.taldetor.android.maps;

import com.taldetor.android.photo.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Projection;

/**
 * Location overlay that draws its own accuracy circle and pin once the built-in drawing has
 * thrown.
 */
public class MyLocationCircleOverlay extends MyLocationOverlay
{
	/** Reused screen points for the location and the accuracy edge */
	private Point locationPoint, accuracyPoint;

	/** Used to draw the actual location */
	private Drawable icon;

	/** The icon dimensions */
	private int iconWidth, iconHeight;

	/** Used to draw the accuracy circle */
	private Paint paint;
	
	/** Set once the default location drawing has failed; the fallback drawing is used from then on */
	private boolean drawFallback = false;

	/**
	 * Creates the overlay for the specified map
	 * 
	 * @param context
	 *            A reference to the owner Application UI context
	 * @param mapView
	 *            The map view this overlay belongs to
	 */
	public MyLocationCircleOverlay(Context context, MapView mapView)
	{
		// Drawing objects are created on first need in drawMyLocation.
		super(context, mapView);
	}

	/**
	 * Draws the user's location, falling back to an accuracy circle and an icon
	 * when the default drawing fails
	 * 
	 * @param canvas
	 *            Required canvas for drawing
	 * @param mapView
	 *            The map view being drawn
	 * @param lastFix
	 *            The last location fix
	 * @param myLocation
	 *            The location as a map point
	 * @param when
	 *            Current time in miliseconds
	 */
	@Override
	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when)
	{
		// Once the built-in drawing throws, it is never tried again; every later frame uses the
		// fallback.
		if (!drawFallback) {
			try {
				super.drawMyLocation(canvas, mapView, lastFix, myLocation, when);
			} catch (Exception e) {
				drawFallback = true;
			}
		}
		
		if (drawFallback) {
			// The icon doubles as the flag for lazy setup; paint, icon sizes and points are all
			// set together here.
			if (icon == null)
			{
				// allocate the paint
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStrokeWidth(2);

				// find an icon and dimensions
				icon = mapView.getContext().getResources().getDrawable(R.drawable.map_pin);
				iconWidth = icon.getIntrinsicWidth();
				iconHeight = icon.getIntrinsicHeight();

				// allocate the draw points
				locationPoint = new Point();
				accuracyPoint = new Point();
			}

			// Get the current projection
			Projection projection = mapView.getProjection();

			double lat = lastFix.getLatitude();
			double lon = lastFix.getLongitude();
			float accuracy = lastFix.getAccuracy();

			float[] result = new float[1];

			// Measures how many metres one degree of longitude spans at this latitude; it shrinks
			// toward the poles.
			Location.distanceBetween(lat, lon, lat, lon + 1, result);
			float longitudeLineDistance = result[0];

			// Accuracy in metres becomes degrees west of the fix. At the equator, about 111320 m
			// per degree, 50 m gives 0.00045 degrees, about 449 in E6 units.
			GeoPoint leftGeo = new GeoPoint((int)(lat * 1e6), (int)((lon - accuracy / longitudeLineDistance) * 1e6));
			projection.toPixels(leftGeo, accuracyPoint);

			projection.toPixels(myLocation, locationPoint);
			// The circle's pixel radius is how far that western edge sits from the fix on screen.
			float radius = locationPoint.x - accuracyPoint.x;

			// Draw a translucent fill with solid edge
			paint.setColor(0xFF6666FF);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(locationPoint.x, locationPoint.y, radius, paint);
			paint.setColor(0x186666FF);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(locationPoint.x, locationPoint.y, radius, paint);

			// Draw the icon for the user in the position
			icon.setBounds(locationPoint.x - iconWidth / 2, locationPoint.y - iconHeight / 2, locationPoint.x + iconWidth / 2, locationPoint.y + iconHeight / 2);
			icon.draw(canvas);
		}
	}
}
