/*
 * Opens the map screen for an item's place, given as string extras, and checks the place text,
 * that button_google is hidden, the point, and that a PointOverlay is pinned on the map.
 */
package com.taldetor.android.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapPointTest
{
	@Test
	public void showsTheItemsPlaceWithoutThePickerButtons()
	{
		final Intent intent = new Intent().putExtra("latitude", "48.8566").putExtra("longitude", "2.3522")
				.putExtra("country", "France").putExtra("city", "Paris");
		final MapPointActivity activity = Robolectric.buildActivity(MapPointActivity.class, intent).setup().get();

		// Country and city are joined by a comma with no space.
		assertEquals("France,Paris", ((TextView) activity.findViewById(R.id.text_place)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.button_google).getVisibility());
		// The latitude string 48.8566 is held in millionths of a degree: 48.8566 × 1,000,000 =
		// 48,856,600.
		assertEquals(48856600, activity.point.getLatitudeE6());
		boolean pinned = false;
		// Any one PointOverlay among the overlays is enough; the OR keeps the flag true once it is
		// set.
		for (Object overlay : activity.mapView.getOverlays())
		{
			pinned |= overlay instanceof PointOverlay;
		}
		assertTrue(pinned);
	}
}
