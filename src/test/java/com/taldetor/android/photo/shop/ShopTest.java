/*
 * Exercises shop items against a stub server that is started once for the class. The helpers each
 * do one job. One registers an item through a POST to a test endpoint. One opens the item's screen
 * and waits for a chosen button. One posts a completed coin payment for the session's user. One
 * builds the path where a package lands on external storage. The tests combine these. A priced
 * item with no payment leads to the balance screen, and a free item becomes owned. A coin-bought
 * item downloads its package and preview. The clipart and frame pickers list packages held by
 * AdConfig. Tests that count purchases or need an unowned item first clear AdConfig with an empty
 * array.
 */
package com.taldetor.android.photo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.clipart.SelectClipartActivity;
import com.taldetor.android.photo.clipart.SelectClipartCategoryActivity;
import com.taldetor.android.photo.frame.SelectFrameActivity;
import com.taldetor.android.photo.frame.SelectFrameCategoryActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import garteto.StubServer;
import garteto.account.Session;
import garteto.ads.AdConfig;
import garteto.imageloader.FeedAdapter;
import garteto.imageloader.FeedEntry;

import org.json.JSONArray;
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

	static String addShopItem(final int price) throws Exception
	{
		// nanoTime in base 36 gives each call a fresh lowercase alphanumeric suffix, so items
		// added in one server run do not share an id. The item is marked as having clipart.
		return addShopItem("pack_" + Long.toString(System.nanoTime(), 36), price, "http://photos.example/shop/", "{\"has_clipart\":true}");
	}

	/** Puts an item into this app's shop on the stand-in server (its test-only endpoint). */
	static String addShopItem(final String id, final int price, final String baseUrl, final String props) throws Exception
	{
		// props_json is put in as a string, not a nested object, so the props text reaches the
		// server exactly as passed in.
		final JSONObject item = new JSONObject().put("id", id).put("name", "Pack " + id).put("price", price)
				.put("base_url", baseUrl).put("props_json", props);
		// The application uid ties the item to this app's shop, so the session must already have
		// its application when this runs.
		final JSONObject body = new JSONObject().put("app_uid", Session.getInstance().getApplication().getUid()).put("item", item);
		final HttpURLConnection c = (HttpURLConnection) new URL("https://acme.example/stub/shopitems").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// The stream is closed before getResponseCode, which completes the request and reads the
		// status.
		try (OutputStream out = c.getOutputStream())
		{
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// A status other than 200 fails the test here, at setup, rather than later as an item that
		// never appears.
		assertEquals(200, c.getResponseCode());
		return id;
	}

	static ShopItemActivity openItem(final String id) throws Exception
	{
		// Most tests open an item the user does not own yet, so the default waits for the buy
		// button.
		return openItem(id, R.id.buyButton);
	}

	/** Opens the item's screen and waits until it shows this button (buy, or use for an owned item). */
	static ShopItemActivity openItem(final String id, final int button) throws Exception
	{
		final Intent intent = new Intent().putExtra("selectedShopItemId", id);
		final ShopItemActivity activity = Robolectric.buildActivity(ShopItemActivity.class, intent).setup().get();
		// The item is loaded in the background. The loop ends only once selectedItem is set and
		// the requested button is visible, so a click right after this returns reaches a shown
		// button.
		Await.until(() -> activity.selectedItem != null && activity.findViewById(button).getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void buyingWithoutEnoughCoinsOpensTheBalanceScreen() throws Exception
	{
		final String id = addShopItem(5);
		final ShopItemActivity activity = openItem(id);

		activity.findViewById(R.id.buyButton).performClick();
		// Idling the main looper runs the work the click posted, so the started intent is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		// No payment is made in this test, and the price of 5 sends the user to the balance screen
		// without marking the item owned.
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
		// The free purchase completes in the background, and Await polls until AdConfig reports
		// the item as owned.
		Await.until(() -> AdConfig.isItemOwned(id));
	}

	/** The base URL of the content hosts' stand-in, which stores the placeholder package "sample_pack". */
	static final String CONTENT = "http://content.example/android/photo/shop/";

	/** The coin payment service's callback for the session's user: count coins paid. */
	static void payCoins(final int count) throws Exception
	{
		// The custom object names this app and the session's user, so the payment is credited to
		// them. It is sent URL-encoded inside a form body.
		final JSONObject custom = new JSONObject().put("app_id", Session.getInstance().getApplication().getId())
				.put("user_id", Session.getInstance().getCurrentUser().getId()).put("currency_type", "1").put("count", count);
		final HttpURLConnection c = (HttpURLConnection) new URL("http://payments.example/api/payment_callback.php").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream())
		{
			// txn_id comes from nanoTime, so each call sends a different transaction id.
			out.write(("payment_status=Completed&txn_id=" + System.nanoTime() + "&custom="
					+ URLEncoder.encode(custom.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, c.getResponseCode());
	}

	static File packageFile(final Activity a, final String id)
	{
		// Built from the same string resources the app reads. For id sample_pack this gives the
		// external storage root, then media_path, sub_path and shop, then sample_pack.
		return new File(Environment.getExternalStorageDirectory(), a.getString(R.string.media_path) + "/" + a.getString(R.string.sub_path)
				+ "/" + a.getString(R.string.shop) + "/" + id);
	}

	@Test
	public void itemBoughtWithCoinsDownloadsItsPackageAndPreview() throws Exception
	{
		// Clearing owned items first makes the purchase count at the end exactly this one item.
		AdConfig.applyItems(new JSONArray());
		final String id = addShopItem("sample_pack", 3, CONTENT, "{\"has_clipart\":true}");
		final ShopItemActivity activity = openItem(id);
		activity.findViewById(R.id.buyButton).performClick();
		// The buy click starts the balance screen for a result, and its intent is kept so that the
		// balance screen's result can later be routed back to this request.
		final Intent balance = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Paying 5 coins before the balance screen opens covers the price of 3.
		payCoins(5);
		final ShopBalanceActivity coins = Robolectric.buildActivity(ShopBalanceActivity.class, balance).setup().get();
		final ViewGroup button = ((ViewGroup) coins.findViewById(R.id.balanceOptionsContainer)).getChildAt(0).findViewById(R.id.purchase);
		Await.until(() -> button.getChildCount() == 1);
		button.getChildAt(0).performClick();
		// The checkout result is injected as RESULT_OK directly, instead of building the payment
		// screen.
		shadowOf(coins).receiveResult(shadowOf(coins).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		Await.until(coins::isFinishing);
		// The balance screen's own result code goes back to the item screen, which then finishes
		// the purchase in the background.
		shadowOf(activity).receiveResult(balance, shadowOf(coins).getResultCode(), null);
		Await.until(() -> AdConfig.isItemOwned(id));
		assertEquals(1, AdConfig.getPurchases().size());

		final ShopItemActivity owned = openItem(id, R.id.useButton);
		owned.findViewById(R.id.useButton).performClick();
		// The expected size comes from the package file in the stubs content folder. Waiting until
		// the downloaded file has the same length shows that the download has ended.
		final byte[] stored = Files.readAllBytes(Paths.get("stubs/content/content.example/android/photo/shop/package", id));
		Await.until(() -> packageFile(owned, id).length() == stored.length);
		owned.findViewById(R.id.previewButton).performClick();
		// Other screens may be started before the preview, so the recorded starts are drained
		// until the preview's intent comes up.
		Intent next = shadowOf(owned).getNextStartedActivity();
		while (!next.getComponent().getClassName().equals(ShopItemPreviewActivity.class.getName()))
		{
			next = shadowOf(owned).getNextStartedActivity();
		}
		final ShopItemPreviewActivity preview = Robolectric.buildActivity(ShopItemPreviewActivity.class, next).setup().get();
		// The preview bitmap is loaded after the screen is built, so the test polls for it.
		Await.until(() -> preview.previewBitmap != null);
	}

	@Test
	public void boughtPackageDownloadsForTheClipartPickerWhichOffersItsCliparts() throws Exception
	{
		final String id = "sample_pack";
		// Marks sample_pack as owned directly in AdConfig, without a server purchase. The entry
		// carries an item_id and clipart props.
		AdConfig.applyItems(new JSONArray().put(new JSONObject().put("item_type", id).put("item_id", id).put("name", "Pack")
				.put("base_url", CONTENT).put("props_json", "{\"has_clipart\":true}")));
		final SelectClipartCategoryActivity categories = Robolectric.buildActivity(SelectClipartCategoryActivity.class).setup().get();
		final ListView rows = categories.findViewById(R.id.category_selector);
		final int row = ((FeedAdapter) rows.getAdapter()).indexOfLabel(id);
		// The row is looked up by label, and the click waits until that row's display name reads
		// "Sample pack".
		Await.until(() -> "Sample pack".equals(((FeedEntry) rows.getAdapter().getItem(row)).getDisplayName()));
		rows.performItemClick(null, row, row);

		// The category screen's result extras are copied into a new intent, which then starts the
		// clipart screen.
		final Intent pack = new Intent().putExtras(shadowOf(categories).getResultIntent());
		final SelectClipartActivity cliparts = Robolectric.buildActivity(SelectClipartActivity.class, pack).setup().get();
		((GridView) cliparts.findViewById(R.id.feed_selector)).performItemClick(null, 1, 1);
		// Position 1 of the grid is c2.svg, with clipart type 1. Its path is the package folder
		// that packageFile computes.
		assertEquals("c2.svg", shadowOf(cliparts).getResultIntent().getStringExtra("fileName"));
		assertEquals(1, shadowOf(cliparts).getResultIntent().getIntExtra("clipartType", -1));
		assertEquals(packageFile(cliparts, id).getPath(), shadowOf(cliparts).getResultIntent().getStringExtra("clipartPath"));
	}

	@Test
	public void anOfferedItemIsTriedInTheFramePickerWithItsFreeFramesOnly() throws Exception
	{
		AdConfig.applyItems(new JSONArray());
		final String id = addShopItem("sample_pack", 3, CONTENT, "{\"has_frame\":true,\"frame_free_count\":1}");
		openItem(id);

		final SelectFrameCategoryActivity categories = Robolectric.buildActivity(SelectFrameCategoryActivity.class).setup().get();
		// Await polls until ShopImageCache holds FALSE for the id before the row is looked up.
		Await.until(() -> Boolean.FALSE.equals(ShopImageCache.packageCache.get(id)));
		final ListView rows = categories.findViewById(R.id.categories);
		final int row = ((FeedAdapter) rows.getAdapter()).indexOfLabel(id);
		rows.performItemClick(null, row, row);
		final Intent pack = shadowOf(categories).getResultIntent();
		// freeCount is taken from frame_free_count in the item's props.
		assertEquals(1, pack.getIntExtra("freeCount", -1));

		final SelectFrameActivity frames = Robolectric.buildActivity(SelectFrameActivity.class, pack).setup().get();
		final GridView grid = frames.findViewById(R.id.grid);
		// There are two frames and only one is free. Tapping position 1 starts the item screen for
		// a purchase, and tapping position 0 returns f1.png from the package folder.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertEquals(ShopItemActivity.class.getName(), shadowOf(frames).getNextStartedActivityForResult().intent.getComponent().getClassName());
		grid.performItemClick(null, 0, 0);
		assertEquals("f1.png", shadowOf(frames).getResultIntent().getStringExtra("fileName"));
		assertEquals(packageFile(frames, id).getPath(), shadowOf(frames).getResultIntent().getStringExtra("path"));

		// bought, the pack is listed once: as a purchase (id -1), no longer as a try
		AdConfig.applyItems(new JSONArray().put(new JSONObject().put("item_type", id).put("name", "Pack").put("base_url", CONTENT)
				.put("props_json", "{\"has_frame\":true,\"frame_free_count\":1}")));
		// A new category screen built after the pack became owned has as many rows as the first
		// one. Its first row carries id -1.
		final ListView owned = Robolectric.buildActivity(SelectFrameCategoryActivity.class).setup().get().findViewById(R.id.categories);
		assertEquals(rows.getAdapter().getCount(), owned.getAdapter().getCount());
		assertEquals(-1, ((FeedAdapter) owned.getAdapter()).getId(0).intValue());
	}
}
