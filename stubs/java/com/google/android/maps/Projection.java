// Stand-in for the Google Maps v1 add-on (com.google.android.maps, not served): only the members the app calls.
package com.google.android.maps;

import android.graphics.Point;

/** Converts between screen pixels of the map view and points on the earth. */
public interface Projection
{
	GeoPoint fromPixels(int x, int y);

	Point toPixels(GeoPoint in, Point out);
}
