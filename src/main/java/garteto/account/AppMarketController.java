/*
 * Fetches the app market catalog for one app id and keeps the result. fetchAppMarket marks a
 * request as begun and submits an AppMarketAppRequest. onRequestCompleted ends it and, on success,
 * stores the returned array in catalog and in the session's attribute map under that app id.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import java.util.Map;

import garteto.net.Request;
import garteto.net.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppMarketController extends ApiResponse {

    private static final String logTag;
    JSONArray catalog;

    static 
    {
        logTag = AppMarketController.class.getSimpleName();
    }

    public AppMarketController(Session session, TaskListener listener)
    {
        super(session, listener);
        catalog = new JSONArray();
    }

    @Override
    boolean allowsRetry()
    {
        return false;
    }

    @Override
    boolean onRequestCompleted(Request req, Response res)
    {
        AppLog.debug(logTag, new Object[] {
            "onRequestCompleted() - req:", req, " res:", res
        });
        // The request is ended before the body is checked, so it is also closed when the status is
        // a failure.
        endRequest();
        int code = res.getStatusCode();
        JSONObject responseBody = res.getJsonObject();
        JSONArray appsCatalog = responseBody.optJSONArray("app-market-catalog");
        // Both 200 and 201 count as success. optJSONArray yields null when the key is missing or
        // is not an array, and then the previous catalog stays in place.
        if ((code == 200 || code == 201) && appsCatalog != null)
        {
            catalog = appsCatalog;
            AppMarketAppRequest request = (AppMarketAppRequest)req;
            Map attributes = Session.getInstance().getAttributes();
            attributes.put(request.getAppId(), appsCatalog);
        }
        return true;
    }

    public void fetchAppMarket(String appId)
    {
        AppMarketAppRequest request = new AppMarketAppRequest(getRequestQueue(), appId);
        beginRequest();
        submit(request);
    }
}
