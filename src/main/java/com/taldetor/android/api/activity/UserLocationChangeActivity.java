/*
 * Edits country and city, typed or filled from a device location fix. onCreate copies the stored
 * GeoLocation, or a new empty one, into the fields and wires the save, autofill and close
 * listeners. When a fix arrives, onLocationChanged stops updates, writes latitude and longitude,
 * looks up an address, closes the progress dialog and posts the names to the UI thread. onDestroy
 * removes updates if a manager was set.
 */
package com.taldetor.android.api.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;

import com.taldetor.android.R;

import java.util.List;

import garteto.account.Session;
import garteto.account.UserLoginController;
import garteto.model2.GeoLocation;
import garteto.util.UpdateDialogs;

/**
 * Changes the user's country and city, typed or found from the device position.
 */
public class UserLocationChangeActivity extends Activity implements LocationListener
{
    Context context;
    ProgressDialog progressDialog;
    GeoLocation location;
    GeoLocation userLocation;
    /**
     * Not assigned in onCreate; it must be set before any fix arrives, because onLocationChanged
     * uses it.
     */
    LocationManager locationManager;
    UserLoginController loginController;
    UserLoginController locationController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.si_ui_profile_user_location_change);
        context = this;
        progressDialog = new ProgressDialog(this);
        // When the user has a location, that object is edited in place from here on.
        userLocation = Session.getInstance().getCurrentUser().getLocation();
        if (userLocation == null)
        {
            userLocation = new GeoLocation();
        }
        // location and userLocation are one object, so a change through either shows in both.
        location = userLocation;
        ((EditText) findViewById(R.id.si_user_country_edittext)).setText(userLocation.getCountry());
        ((EditText) findViewById(R.id.si_user_city_edittex)).setText(userLocation.getCity());
        loginController = new UserLoginController(new UserLocationChangeCallback(this));
        locationController = loginController;
        findViewById(R.id.si_user_location_save_btn).setOnClickListener(new UserLocationSaveListener(this));
        findViewById(R.id.si_user_location_autofill_btn).setOnClickListener(new UserLocationRequestListener(this));
        findViewById(R.id.si_ui_profile_header_icon).setOnClickListener(new UserLocationCloseListener(this));
    }

    /** The first fix fills the fields with the country and city found for it. */
    @Override
    public void onLocationChanged(Location fix)
    {
        // Removing updates first makes this a one-shot lookup, so later fixes do not overwrite
        // what the user types next.
        locationManager.removeUpdates(this);
        userLocation.setLatitude(String.valueOf(fix.getLatitude()));
        userLocation.setLongitude(String.valueOf(fix.getLongitude()));
        // Starts from the stored names, so they survive a failed or empty lookup.
        String country = userLocation.getCountry();
        String city = userLocation.getCity();
        try
        {
            // Asks for at most one address. Geocoder can throw IOException, for example with no
            // network; the catch below covers that and leaves the stored names.
            List<Address> found = new Geocoder(this).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty())
            {
                // Address may hold null for either name, and the names are passed on as they are.
                // Only the country code goes into userLocation here; the names go to the fields.
                country = found.get(0).getCountryName();
                city = found.get(0).getLocality();
                userLocation.setCountryCode(found.get(0).getCountryCode());
            }
        }
        catch (Exception e)
        {
            // no address for this fix: the fields keep what they had
        }
        UpdateDialogs.dismissDialogSafely(context, progressDialog);
        // Posted to the UI thread so the text fields are changed only there.
        runOnUiThread(new FillNameFieldsRunnable(this, country, city));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }

    @Override
    protected void onDestroy()
    {
        // The manager is null when no location was ever requested, so the guard avoids a
        // NullPointerException.
        if (locationManager != null)
        {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
