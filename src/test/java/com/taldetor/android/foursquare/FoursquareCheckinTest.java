/*
 * Runs a Foursquare check-in with a photo, from the share screen to the check-ins the stub server
 * records. The test first signs in: it feeds the sign-in page's redirect to its WebViewClient and
 * hands the page's result back. Next it sets the phone's location and opens the map screen, which
 * lists nearby places. The Foursquare button switches that list to four venues, and the chosen
 * venue is returned to the check-in screen. Finally the test posts the check-in, checks the
 * message the share screen gets, and reads the stored check-ins to verify the shout, the
 * coordinates and the photo's size.
 */
package com.taldetor.android.foursquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.maps.MapCompassActivity;
import com.taldetor.android.photo.R;
import com.taldetor.android.ui.share.SaveExportActivity;
import com.taldetor.android.ui.share.ShareScreen;

import garteto.StubServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FoursquareCheckinTest
{
	/** The phone's location: in Paris, by the Hotel de Ville. */
	private static void locateAt(final double lat, final double lng)
	{
		// The permission is granted first so that the app may read the location under Robolectric.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		final Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		// The provider is enabled and its last known location set on the shadow. A lookup through
		// GPS_PROVIDER then returns this fix without waiting for updates.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** From the share screen: web sign-in, a place picked on the map near the phone, check-in with the photo. */
	@Test
	public void checksInWithThePhotoAtAPlacePickedNearby() throws Exception
	{
		StubServer.start();
		final File photo = ShareScreen.jpeg("square.jpg", Color.YELLOW);
		final SaveExportActivity share = ShareScreen.open(photo);
		final ShadowActivity.IntentForResult started = ShareScreen.tap(share, R.string.export_foursquare);
		final FoursquareOAuthMainActivity foursquare = Robolectric.buildActivity(FoursquareOAuthMainActivity.class, started.intent).setup().get();
		foursquare.findViewById(R.id.fs_login).performClick();
		final ShadowActivity.IntentForResult signIn = ShareScreen.started(foursquare);
		final FoursquareWebAuthActivity page = Robolectric.buildActivity(FoursquareWebAuthActivity.class, signIn.intent).setup().get();
		final WebView web = (WebView) page.findViewById(R.id.weburl_webview);
		// Loads the redirect built from the "query" extra as if the browser followed it. The page
		// then completes sign-in through its own WebViewClient.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ShareScreen.redirect(signIn.intent.getStringExtra("query")));
		shadowOf(foursquare).receiveResult(signIn.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		// The profile loads asynchronously; the name field stays empty until it arrives.
		Await.until(() -> foursquare.nameText.getText().length() > 0);
		assertTrue(foursquare.nameText.getText().toString(), foursquare.nameText.getText().toString().startsWith("User "));

		// The location is set before the map screen is built, so its first lookup finds the Paris
		// fix.
		locateAt(48.8566, 2.3522);
		foursquare.findViewById(R.id.fs_map).performClick();
		final ShadowActivity.IntentForResult pick = ShareScreen.started(foursquare);
		final MapCompassActivity map = Robolectric.buildActivity(MapCompassActivity.class, pick.intent).setup().get();
		final ListView list = (ListView) map.findViewById(R.id.list);
		Await.until(() -> list.getAdapter().getCount() > 0); // Google's places around the phone
		assertEquals("Hotel de Ville", list.getAdapter().getItem(0));
		map.findViewById(R.id.button_foursquare).performClick();
		// A count of exactly 4 shows that the Foursquare venues have replaced the first list.
		Await.until(() -> list.getAdapter().getCount() == 4);
		assertEquals("Tour Saint-Jacques", list.getAdapter().getItem(1));
		// Picks position 1, "Tour Saint-Jacques". The map screen returns it as its result, which
		// is handed back to the check-in screen.
		list.performItemClick(null, 1, 1);
		shadowOf(foursquare).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

		foursquare.findViewById(R.id.fs_shout).performClick();
		Await.until(() -> foursquare.isFinishing());
		// The share screen receives the check-in screen's result, and the text it shows must equal
		// the success string.
		assertEquals(share.getString(R.string.sin_share_upload_to_foursquare_success), ShareScreen.returnTo(share, started, foursquare));
		final JSONArray checkins = new JSONArray(ShareScreen.read("https://api.foursquare.com/stub/checkins"));
		// Only the last check-in is read, so check-ins from earlier tests don't matter as long as
		// the list keeps posting order.
		final JSONObject checkin = checkins.getJSONObject(checkins.length() - 1);
		assertEquals("Tour Saint-Jacques", checkin.getString("shout"));
		// These are the coordinates of the picked venue, not the phone's. A tolerance of 1e-5
		// degrees is about a metre of latitude.
		assertEquals(48.85797, checkin.getJSONObject("location").getDouble("lat"), 1e-5);
		assertEquals(2.34889, checkin.getJSONObject("location").getDouble("lng"), 1e-5);
		// The byte count equals the file's length, so the whole photo was sent.
		assertEquals(photo.length(), checkin.getJSONArray("photos").getJSONObject(0).getLong("bytes"));
	}
}
