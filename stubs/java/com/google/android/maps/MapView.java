// Stand-in for the Google Maps v1 add-on (com.google.android.maps, not served): a plain view with
// only the members the app calls. It loads no map tiles; it keeps centre and zoom, converts
// pixels and points (Web Mercator) and draws its overlays.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View
{
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new MercatorProjection();

	public MapView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * The apiKey is ignored here; in the Maps add-on it is the key that lets the view load map
	 * tiles.
	 */
	public MapView(final Context context, final String apiKey)
	{
		super(context);
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public Projection getProjection()
	{
		return projection;
	}

	/**
	 * This does nothing in this stub, unlike the add-on, which shows zoom buttons on the map.
	 */
	public void setBuiltInZoomControls(final boolean on)
	{
	}

	/**
	 * This is also empty here, while the add-on shows the zoom controls on request.
	 */
	public void displayZoomControls(final boolean takeFocus)
	{
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);
		final long now = System.currentTimeMillis();
		for (final Overlay overlay : new ArrayList<Overlay>(overlays))
		{
			overlay.draw(canvas, this, false, now);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		for (final Overlay overlay : new ArrayList<Overlay>(overlays))
		{
			if (overlay.onTouchEvent(event, this))
			{
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private double worldSize()
	{
		return 256.0 * (1 << zoom);
	}

	private static double worldX(final GeoPoint p, final double world)
	{
		return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0 * world;
	}

	private static double worldY(final GeoPoint p, final double world)
	{
		final double lat = Math.toRadians(p.getLatitudeE6() / 1E6);
		return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * world;
	}

	private class MercatorProjection implements Projection
	{
		public GeoPoint fromPixels(final int x, final int y)
		{
			final double world = worldSize();
			final double wx = worldX(center, world) + x - getWidth() / 2.0;
			final double wy = worldY(center, world) + y - getHeight() / 2.0;
			final double lng = wx / world * 360.0 - 180.0;
			final double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * wy / world))));
			return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6));
		}

		public Point toPixels(final GeoPoint in, final Point out)
		{
			final double world = worldSize();
			final Point p = out == null ? new Point() : out;
			p.x = (int) Math.round(worldX(in, world) - worldX(center, world) + getWidth() / 2.0);
			p.y = (int) Math.round(worldY(in, world) - worldY(center, world) + getHeight() / 2.0);
			return p;
		}
	}
}
