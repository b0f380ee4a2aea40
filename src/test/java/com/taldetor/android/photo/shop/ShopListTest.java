package com.taldetor.android.photo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;

import garteto.StubServer;
import garteto.model2.ShopCategoryInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop lists the items of the account server's shop and sends a guest to log in. The screen is
 * started by class name, so this test compiles whatever else does.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void shopListsTheServerItemsAndAsksAGuestToLogIn() throws Exception
	{
		final String id = ShopTest.addShopItem(5);
		final Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName("com.taldetor.android.photo.shop.ShopActivity")).setup().get();
		final GridView grid = activity.findViewById(R.id.shopItemsGridView);
		Await.until(() -> grid.getAdapter() != null);
		boolean listed = false;
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
		{
			listed |= id.equals(((ShopCategoryInfo) grid.getAdapter().getItem(i)).getId());
		}
		assertTrue(listed);
		assertEquals(112, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

}
