/*
 * Feeds AdConfig.applyItems purchase lists of growing size, checking after each which items are
 * locked and whether ads stay on.
 */
package garteto.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest
{
	@Test
	public void purchasesUnlockItemsAndTheAdRemoverStopsAds() throws Exception
	{
		AdConfig.applyItems(new JSONArray());
		assertTrue(AdConfig.isEnabled());
		assertTrue(AdConfig.isLocked("frames_pack"));

		// Buying frames_pack unlocks only that item, while stickers_pack stays locked and ads stay
		// on.
		AdConfig.applyItems(new JSONArray("[{\"item_type\":\"frames_pack\"}]"));
		assertFalse(AdConfig.isLocked("frames_pack"));
		assertTrue(AdConfig.isLocked("stickers_pack"));
		assertTrue(AdConfig.isAdsEnabled());

		// Adding ad_remover to the purchases turns ads off.
		AdConfig.applyItems(new JSONArray("[{\"item_type\":\"frames_pack\"},{\"item_type\":\"ad_remover\"}]"));
		assertFalse(AdConfig.isAdEnabled());
	}
}
