/*
 * Sends checkout and shop-catalog requests for the session user and applies what comes back to the
 * shared Session. Each submit method resolves the device and session user, builds its request,
 * clears pending state and then submits, so results from an earlier call never mix with the next.
 * handleResponse records the status code that the status predicates read, and branches on the
 * request type. Checkout replies update the player config, its cache and the item and ad state,
 * while a 200 shop reply fills the list returned by getShopItems.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import java.text.ParseException;
import java.util.ArrayList;

import garteto.ads.AdConfig;
import garteto.model2.DeviceInfo;
import garteto.model2.Player;
import garteto.model2.ShopCategoryInfo;
import garteto.model2.User;
import garteto.net.Request;
import garteto.net.Response;
import garteto.util.JsonFileStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUserTask extends ApiResponse {
	private static final String LOG_TAG = AppUserTask.class.getSimpleName() + " - ";
	private User sessionUser = null;
	/**
	 * Starts at 300 so every status predicate answers false until a response has been handled.
	 */
	private int responseCode = 300;
	private ArrayList<Object> pendingItems = new ArrayList<Object>();
	private ArrayList<ShopCategoryInfo> shopItems = new ArrayList<ShopCategoryInfo>();

	public boolean isOk(){
		return (responseCode == 200);
	}

	public boolean isCreated(){
		return (responseCode == 201);
	}

	public boolean isAccepted(){
		return (responseCode == 202);
	}

	public boolean isNonAuthoritative(){
		return (responseCode == 203);
	}

	public boolean isNoContent(){
		return (responseCode == 204);
	}

	public boolean isResetContent(){
		return (responseCode == 205);
	}

	@Override
	boolean requiresSession() {
		return true;
	}

	@Override
	void clearPending() {
		this.pendingItems.clear();
		this.shopItems.clear();
		super.clearPending();
	}

	/**
	 * Create a task to handle AppUser data requests.
	 * @param listener Callback handler provided by the caller.
	 */
	public AppUserTask(TaskListener listener) {
		super(Session.getInstance(), listener);
	}

	@Override 
	boolean handleResponse(Request req, Response res) throws ParseException, JSONException {
		AppLog.debug(LOG_TAG,"onRequestCompleted() - req:",req," res:",res);
		Session session = this.getSession();

		// Read into a local first and copied to the field only after the body has been parsed, so
		// if getJsonObject throws, the predicates keep the previous status.
		int responseCode = res.getStatusCode();

		JSONObject resJson = res.getJsonObject();
		this.responseCode = responseCode;

		// Checkout replies are applied whatever the status code; app_user is cached as
		// "si_app_user" only for persistent sessions, and items go to both the session and the ad
		// config.
		if (req instanceof CheckoutRequest){

			JSONObject resAppUser = resJson.optJSONObject("app_user");
			if (resAppUser!=null){
				session.setConfig(new Player(resAppUser));
				if (Session.getInstance().isPersistentSession()){
					new JsonFileStore().writeJsonObjectFile(Session.getInstance().getContext(), "si_app_user", resAppUser);
				}
			}

			JSONArray resItemsUser = resJson.optJSONArray("app_user_items");
			if (resItemsUser!=null){
				session.saveItems(resItemsUser);
				AdConfig.applyItems(resItemsUser);
			}
		}

		// Shop items are taken only from a 200 reply. optJSONArray yields null when the key is
		// absent; AdConfig still receives that null, and the loop guard then skips parsing.
		if ((req instanceof ShopItemsRequest) && (responseCode==200) ){
			JSONArray resAppShopItems = resJson.optJSONArray("app_shop_items");
			AdConfig.applyShopItems(resAppShopItems);
			for (int i = 0; resAppShopItems != null && i < resAppShopItems.length(); i++) {
				// A non-object element makes getJSONObject throw JSONException midway, leaving the
				// categories already added in shopItems.
				JSONObject categoryInfoJASON = resAppShopItems.getJSONObject(i);
				ShopCategoryInfo categoryInfo = new ShopCategoryInfo(categoryInfoJASON);
				shopItems.add(categoryInfo);
			}
		}

		// Returns true for every status code and request type.
		return true;
	}

	/**
	 * Return the session user for this response. Attempting to access the session user before
	 * it may be known will generate an exception.
	 */
	public User getSessionUser() {
		// Resolved once through findSessionUser and then reused; when none is found it throws, so
		// both submit methods fail before any request is built.
		if (sessionUser == null) {
			sessionUser = super.findSessionUser();
			if (sessionUser == null) {
				throw new IllegalStateException("No session user assigned");
			}
		}
		return sessionUser;
	}

	public ArrayList<ShopCategoryInfo> getShopItems() {
		// Hands out the live list rather than a copy; the next submit clears it.
		return shopItems;
	}

	public void submitAppUser(String transactionId, String transactionPayload, int count, String cardCode, String promoCode) {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User sessionUser = this.getSessionUser();
		CheckoutRequest req = new CheckoutRequest(getRequestListener(), transactionId, transactionPayload, count, cardCode, promoCode, sessionUser, device);

		// Clearing must come before submitting, or the new response would be appended to stale
		// pending items.
		this.clearPending();
		this.submitRequest(req);
	}

	public void fetchShopItems() {
		DeviceInfo device = Session.getInstance().getDeviceInfo();
		User sessionUser = this.getSessionUser();
		ShopItemsRequest req = new ShopItemsRequest(getRequestListener(), sessionUser, device);

		this.clearPending();
		this.submitRequest(req);
	}

}
