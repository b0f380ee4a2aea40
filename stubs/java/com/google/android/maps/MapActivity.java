// Stand-in for the Google Maps v1 add-on (com.google.android.maps, not served): only the members the app calls.
package com.google.android.maps;

import android.app.Activity;

/** An activity that shows a MapView. */
public abstract class MapActivity extends Activity
{
	protected abstract boolean isRouteDisplayed();
}
