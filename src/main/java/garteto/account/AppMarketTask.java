package garteto.account;

import com.taldetor.android.AppLog;

import garteto.model2.ItemList;
import garteto.net.Request;
import garteto.net.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app market list. requiresSession() is false, so it runs without a session user.
 */
public class AppMarketTask extends ApiResponse {
	private static final String LOG_TAG = AppMarketTask.class.getSimpleName();

	@Override boolean requiresSession(){
		return false;
	}

	/**
	 * Create a task to fetch the app market.
	 * @param session A valid session.
	 * @param listener Callback handler provided by the caller.
	 */
	public AppMarketTask(Session session, TaskListener listener) {
		super(session, listener);
	}


	@Override boolean handleResponse(Request req, Response res) throws JSONException {
		AppLog.debug(LOG_TAG,"onRequestCompleted() - req:",req," res:",res);
		Session session = this.getSession();

		int responseCode = res.getStatusCode();

		JSONObject resJson = res.getJsonObject();

		switch (responseCode){
		case 200:	//OK
		// 200 and 201 are both treated as success.
		case 201:	//OK - Created
			JSONArray jsonAppMarket = resJson.optJSONArray("app_market");
			// A response without "app_market" leaves the current store unchanged rather than
			// clearing it.
			if (jsonAppMarket!=null){
				ItemList storeList = new ItemList(jsonAppMarket);
				session.setStore(storeList);
			}
			break;
		default:
			break;
		}

		// Always reports the response as handled, whatever the status code.
		return true;
	}

	/**
	 * Request the app market list.
	 */
	public void requestAppMarket() {

		Request req = new AppMarketRequest(getRequestListener());

		this.clearPending();
		this.submitRequest(req);
	}
}
