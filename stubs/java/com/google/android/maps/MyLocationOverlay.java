// Stand-in for the Google Maps v1 add-on (com.google.android.maps, not served): only the members the app calls.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's location from the system's location providers, drawn as a dot; runnables given to
 * runOnFirstFix run (on a new thread) once the first fix is known.
 */
public class MyLocationOverlay extends Overlay implements LocationListener
{
	private final Context context;
	private final MapView mapView;
	private final List<Runnable> firstFix = new ArrayList<Runnable>();
	private Location lastFix;

	public MyLocationOverlay(final Context context, final MapView mapView)
	{
		this.context = context;
		this.mapView = mapView;
	}

	/** Listens to every enabled provider; false when none can be used. */
	public synchronized boolean enableMyLocation()
	{
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean any = false;
		try
		{
			for (final String provider : manager.getProviders(true))
			{
				manager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
				final Location known = manager.getLastKnownLocation(provider);
				if (known != null && lastFix == null)
				{
					onLocationChanged(known);
				}
				any = true;
			}
		}
		catch (SecurityException e)
		{
			return false;
		}
		return any;
	}

	public synchronized void disableMyLocation()
	{
		try
		{
			((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		}
		catch (SecurityException e)
		{
		}
	}

	public synchronized GeoPoint getMyLocation()
	{
		return lastFix == null ? null : new GeoPoint((int) (lastFix.getLatitude() * 1E6), (int) (lastFix.getLongitude() * 1E6));
	}

	public synchronized boolean runOnFirstFix(final Runnable runnable)
	{
		if (lastFix != null)
		{
			new Thread(runnable).start();
			return true;
		}
		firstFix.add(runnable);
		return false;
	}

	public void onLocationChanged(final Location location)
	{
		final List<Runnable> waiting;
		synchronized (this)
		{
			final boolean first = lastFix == null;
			lastFix = location;
			waiting = first ? new ArrayList<Runnable>(firstFix) : new ArrayList<Runnable>();
			firstFix.clear();
		}
		for (final Runnable runnable : waiting)
		{
			new Thread(runnable).start();
		}
		mapView.postInvalidate();
	}

	public void onStatusChanged(final String provider, final int status, final Bundle extras)
	{
	}

	public void onProviderEnabled(final String provider)
	{
	}

	public void onProviderDisabled(final String provider)
	{
	}

	@Override
	public boolean draw(final Canvas canvas, final MapView map, final boolean shadow, final long when)
	{
		final Location fix;
		synchronized (this)
		{
			fix = lastFix;
		}
		if (fix != null && !shadow)
		{
			drawMyLocation(canvas, map, fix, getMyLocation(), when);
		}
		return false;
	}

	/**
	 * This stub draws only a fixed 8-pixel blue dot, while the add-on's overlay also draws a
	 * circle showing the fix's accuracy.
	 */
	protected void drawMyLocation(final Canvas canvas, final MapView map, final Location lastFix, final GeoPoint myLocation, final long when)
	{
		final Point p = map.getProjection().toPixels(myLocation, null);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, 8f, paint);
	}
}
