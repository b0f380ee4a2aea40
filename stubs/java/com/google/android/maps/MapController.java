// Stand-in for the Google Maps v1 add-on (com.google.android.maps, not served): only the members the app calls.
package com.google.android.maps;

/** Moves and zooms its MapView. */
public class MapController
{
	private final MapView mapView;

	MapController(final MapView mapView)
	{
		this.mapView = mapView;
	}

	public int setZoom(final int zoomLevel)
	{
		mapView.zoom = Math.max(1, Math.min(21, zoomLevel));
		mapView.postInvalidate();
		return mapView.zoom;
	}

	/** Centres the map on the point (no animation in the stand-in); a null point is ignored. */
	public void animateTo(final GeoPoint point)
	{
		if (point != null)
		{
			mapView.center = point;
			mapView.postInvalidate();
		}
	}
}
