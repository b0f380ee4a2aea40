// Stand-in for the Google Maps v1 add-on (com.google.android.maps, not served): only the members the app calls.
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** Something drawn over the map that may take touches. */
public abstract class Overlay
{
	public void draw(final Canvas canvas, final MapView mapView, final boolean shadow)
	{
	}

	public boolean draw(final Canvas canvas, final MapView mapView, final boolean shadow, final long when)
	{
		draw(canvas, mapView, shadow);
		return false;
	}

	public boolean onTouchEvent(final MotionEvent e, final MapView mapView)
	{
		return false;
	}
}
