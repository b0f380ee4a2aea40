/*
 * Reverse-geocodes the device's last known position into place-name rows, from street to country,
 * and shows them in a list. The adapter, item listener and close listener are helper classes built
 * with this activity. When there is no position, no address or no names, a dialog is shown
 * instead, with its own cancel and OK handlers.
 */
package com.taldetor.android.picasa.upload;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Place names around the last known location (street, city, country); a tap returns the text as
 * "text". Without a location the user is told and the screen closes.
 */
public class LocationListActivity extends Activity
{
	final ArrayList<String> items = new ArrayList<String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picasa_upload_list);
		((TextView) findViewById(R.id.picasa_upload_list_title)).setText(R.string.picasa_location_based);
		final ListView list = (ListView) findViewById(R.id.picasa_upload_list);
		list.setAdapter(new LocationListAdapter(this));
		list.setOnItemClickListener(new LocationItemClickListener(this));
		findViewById(R.id.picasa_upload_list_close).setOnClickListener(new LocationCloseClickListener(this));
		final Location location = lastLocation();
		if (location != null)
		{
			try
			{
				// Asks for at most one address. A geocoder IOException is only logged, which
				// leaves items empty and leads to the dialog.
				final List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty())
				{
					final Address a = addresses.get(0);
					for (final String part : new String[] { a.getThoroughfare(), a.getSubLocality(), a.getLocality(), a.getAdminArea(), a.getCountryName() })
					{
						// Null parts are skipped, and a name already listed is not added again.
						// For example, a city whose admin area has the same name shows once.
						if (part != null && !items.contains(part))
						{
							items.add(part);
						}
					}
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		if (items.isEmpty())
		{
			new AlertDialog.Builder(this).setMessage(R.string.picasa_no_location).setOnCancelListener(new LocationCancelListener(this))
					.setPositiveButton(R.string.button_ok, new LocationDialogClickListener(this)).create().show();
		}
	}

	/**
	 * Returns the first non-null last-known fix, in the order the enabled providers are listed,
	 * not the newest one. A missing location permission raises SecurityException, which is
	 * swallowed, so the result is null.
	 */
	private Location lastLocation()
	{
		final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try
		{
			for (final String provider : manager.getProviders(true))
			{
				final Location known = manager.getLastKnownLocation(provider);
				if (known != null)
				{
					return known;
				}
			}
		}
		catch (SecurityException e)
		{
		}
		return null;
	}
}
