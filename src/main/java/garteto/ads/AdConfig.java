package garteto.ads;

import android.content.Context;

import com.taldetor.android.AppLog;

import java.text.ParseException;
import java.util.ArrayList;

import garteto.account.Session;
import garteto.model2.Purchase;
import garteto.model2.ShopCategoryInfo;
import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ads and purchased shop items. The user's items ("app_user_items", each with its "item_type")
 * come from the server through applyItems and are kept in the session file si_app_user_items.
 * Ads show until the user owns the item "ad_remover". Shop items offered to the user unowned
 * (registerItem) are kept in si_app_try_items for the pickers' try sections.
 */
public final class AdConfig
{
	/** The shop item that turns ads off. */
	public static final String AD_REMOVER = "ad_remover";

	private static final String ITEMS_KEY = "si_app_user_items";
	private static final String TRY_KEY = "si_app_try_items";

	private static JSONArray items;
	/** The app's shop items as last listed, and those offered to the user to try (registerItem). */
	private static JSONArray shopItems = new JSONArray();
	private static JSONArray tryItems;
	private static boolean adsEnabled = true;

	private AdConfig()
	{
	}

	/** Takes the user's purchased items from a server reply and switches ads accordingly. */
	public static synchronized void applyItems(final JSONArray userItems)
	{
		items = (userItems == null) ? new JSONArray() : userItems;
		adsEnabled = !isItemOwned(AD_REMOVER);
	}

	private static synchronized JSONArray getItems()
	{
		if (items == null)
		{
			final Session session = Session.getInstance();
			final Context context = (session == null) ? null : session.getContext();
			final JSONArray stored = (context == null) ? null : new JsonFileStore().readJsonArrayFile(context, ITEMS_KEY, null);
			if (stored == null)
			{
				return new JSONArray();
			}
			applyItems(stored);
		}
		return items;
	}

	// Ads.

	public static synchronized boolean isEnabled()
	{
		getItems();
		return adsEnabled;
	}

	public static boolean isAdEnabled()
	{
		return isEnabled();
	}

	public static boolean isAdsEnabled()
	{
		return isEnabled();
	}

	public static boolean shouldHaveAds()
	{
		return isEnabled();
	}

	public static boolean isAdSupported()
	{
		return isEnabled();
	}

	// Purchases.

	public static ArrayList<Purchase> getPurchases() throws JSONException, ParseException
	{
		final JSONArray all = getItems();
		final ArrayList<Purchase> purchases = new ArrayList<Purchase>();
		for (int i = 0; i < all.length(); i++)
		{
			purchases.add(new Purchase(all.getJSONObject(i)));
		}
		return purchases;
	}

	public static ArrayList<Purchase> loadPurchases() throws JSONException, ParseException
	{
		return getPurchases();
	}

	/** True when the user owns the shop item with this id (an item whose "item_type" it is). */
	public static boolean isItemOwned(final String id)
	{
		final JSONArray all = getItems();
		for (int i = 0; i < all.length(); i++)
		{
			final JSONObject item = all.optJSONObject(i);
			if (item != null && id != null && id.equals(item.optString("item_type", null)))
			{
				return true;
			}
		}
		return false;
	}

	/** True while the shop item is not bought. */
	public static boolean isLocked(final String id)
	{
		return !isItemOwned(id);
	}

	/** True when a bought item has its package at this base URL. */
	public static boolean isPackageReady(final String baseUrl)
	{
		final JSONArray all = getItems();
		for (int i = 0; i < all.length(); i++)
		{
			final JSONObject item = all.optJSONObject(i);
			if (item != null && baseUrl != null && baseUrl.equals(item.optString("base_url", null)))
			{
				return true;
			}
		}
		return false;
	}

	/** Takes the app's shop items from a server reply, for registerItem. */
	public static synchronized void applyShopItems(final JSONArray list)
	{
		shopItems = (list == null) ? new JSONArray() : list;
	}

	private static JSONObject find(final JSONArray list, final String id)
	{
		for (int i = 0; i < list.length(); i++)
		{
			final JSONObject item = list.optJSONObject(i);
			if (item != null && id != null && id.equals(item.optString("id", null)))
			{
				return item;
			}
		}
		return null;
	}

	private static synchronized JSONArray getTries()
	{
		if (tryItems == null)
		{
			final Session session = Session.getInstance();
			final Context context = (session == null) ? null : session.getContext();
			final JSONArray stored = (context == null) ? null : new JsonFileStore().readJsonArrayFile(context, TRY_KEY, null);
			tryItems = (stored == null) ? new JSONArray() : stored;
		}
		return tryItems;
	}

	/**
	 * Notes that the shop item was offered to the user without being owned: the pickers' try
	 * sections (getTryItems) list it from then on, with the free items of its props.
	 */
	public static synchronized void registerItem(final String id)
	{
		final JSONObject item = find(shopItems, id);
		if (item == null)
		{
			return;
		}
		// The item as the shop lists it now replaces an earlier offer of it.
		final JSONArray old = getTries();
		tryItems = new JSONArray();
		for (int i = 0; i < old.length(); i++)
		{
			if (!id.equals(old.optJSONObject(i).optString("id", null)))
			{
				tryItems.put(old.optJSONObject(i));
			}
		}
		tryItems.put(item);
		final Session session = Session.getInstance();
		if (session != null && session.getContext() != null)
		{
			new JsonFileStore().writeJsonArrayFile(session.getContext(), TRY_KEY, tryItems);
		}
	}

	/**
	 * Adds a just-bought shop item to the user's items and stores them, unless the checkout reply
	 * already brought it.
	 */
	public static void savePurchasedItem(final ShopCategoryInfo info)
	{
		if (isItemOwned(info.getId()))
		{
			return;
		}
		final JSONObject item = new JSONObject();
		try
		{
			item.put("item_type", info.getId());
			item.put("item_id", info.getId());
			item.put("name", info.getName());
			item.put("base_url", info.getBaseUrl());
			item.put("props_json", info.getPropsJson());
		}
		catch (JSONException e)
		{
			AppLog.error("savePurchasedItem", e);
			return;
		}
		final JSONArray all = getItems();
		all.put(item);
		applyItems(all);
		final Session session = Session.getInstance();
		if (session != null && session.getContext() != null)
		{
			session.saveItems(all);
		}
	}

	// The offered items (registerItem) the user does not own, as shop items, for the pickers' "try"
	// sections; the bought ones are the purchases.

	public static ArrayList<ShopCategoryInfo> getTryItems() throws JSONException, ParseException
	{
		final ArrayList<ShopCategoryInfo> categories = new ArrayList<ShopCategoryInfo>();
		final JSONArray tries = getTries();
		for (int i = 0; i < tries.length(); i++)
		{
			if (!isItemOwned(tries.getJSONObject(i).optString("id", null)))
			{
				categories.add(new ShopCategoryInfo(tries.getJSONObject(i)));
			}
		}
		return categories;
	}

	public static ArrayList<ShopCategoryInfo> getCategories() throws JSONException, ParseException
	{
		return getTryItems();
	}
}
