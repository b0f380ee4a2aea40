package com.taldetor.android.photo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taldetor.android.photo.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import garteto.StubServer;
import garteto.account.Session;
import garteto.ads.AdConfig;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Shop items from the account server: coins the user lacks do not buy, a bought item unlocks. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	static void await(final BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; (i < 200) && !done.getAsBoolean(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Puts an item into this app's shop on the stand-in server (its test-only endpoint). */
	static String addShopItem(final int price) throws Exception
	{
		final String id = "pack_" + Long.toString(System.nanoTime(), 36);
		final JSONObject item = new JSONObject().put("id", id).put("name", "Pack " + id).put("price", price)
				.put("base_url", "http://photos.example/shop/").put("props_json", "{\"has_clipart\":true}");
		final JSONObject body = new JSONObject().put("app_uid", Session.getInstance().getApplication().getUid()).put("item", item);
		final HttpURLConnection c = (HttpURLConnection) new URL("https://acme.example/stub/shopitems").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream())
		{
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
		return id;
	}

	static ShopItemActivity openItem(final String id) throws Exception
	{
		final Intent intent = new Intent().putExtra("selectedShopItemId", id);
		final ShopItemActivity activity = Robolectric.buildActivity(ShopItemActivity.class, intent).setup().get();
		await(() -> activity.selectedItem != null && activity.findViewById(R.id.buyButton).getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void buyingWithoutEnoughCoinsOpensTheBalanceScreen() throws Exception
	{
		final String id = addShopItem(5);
		final ShopItemActivity activity = openItem(id);

		activity.findViewById(R.id.buyButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		final Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopBalanceActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(AdConfig.isItemOwned(id));
	}

	@Test
	public void buyingAFreeItemUnlocksIt() throws Exception
	{
		final String id = addShopItem(0);
		final ShopItemActivity activity = openItem(id);
		assertFalse(AdConfig.isItemOwned(id));

		activity.findViewById(R.id.buyButton).performClick();
		await(() -> AdConfig.isItemOwned(id));
	}

}
