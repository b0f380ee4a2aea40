/*
 * Opens the demo list, checks its single entry and taps it, then builds the started
 * MapDemoActivity to check the map's center and that a GeocodeOverlay is on the map.
 */
package com.taldetor.android.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsDemoTest
{
	/** The demo list shows the app's sample activities; a tap opens the map that geocodes taps. */
	@Test
	public void listsTheMapDemoAndOpensIt()
	{
		final MapsDemo demos = Robolectric.buildActivity(MapsDemo.class).setup().get();
		final ListView list = demos.getListView();
		assertEquals(1, list.getAdapter().getCount());
		// Each list item is a Map whose title key holds the text shown.
		assertEquals("Map with addresses", ((Map) list.getItemAtPosition(0)).get("title"));
		shadowOf(list).performItemClick(0);

		// The tap starts the map screen; its intent is taken off the queue of started screens.
		final Intent started = shadowOf(demos).getNextStartedActivity();
		final MapDemoActivity map = Robolectric.buildActivity(MapDemoActivity.class, started).setup().get();
		// The center latitude is in millionths of a degree: 1352566 is 1.352566 degrees.
		assertEquals(1352566, map.center.getLatitudeE6());
		boolean geocodes = false;
		// Any GeocodeOverlay among the overlays makes geocodes true.
		for (Object overlay : map.mapView.getOverlays())
		{
			geocodes |= overlay instanceof GeocodeOverlay;
		}
		assertTrue(geocodes);
	}
}
