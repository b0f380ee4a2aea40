/*
 * Keeps the list of promoted apps and hands out one at random. fetchPromoApps fills the list from
 * the JSON array cached under one key. It starts a background fetch when the network is up, and it
 * always ends by starting an image loader thread. Each cached JSON object becomes a PromoApp whose
 * icon and banner addresses are built from its package field. getRandomApp reads whatever the list
 * holds at the moment of the call.
 */
package com.taldetor.android.promo;

import android.content.Context;
import android.os.Handler;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.util.JsonFileStore;
import garteto.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoManager
{
    private static PromoManager instance;
    private final String marketUrl = "http://promo-market.example/android/market";
    private final String indexUrl = "http://promo-server.example/android/promo/index.php";
    
    private final String responseCacheKey = "promo_apps_response";

    ArrayList<PromoApp> promoApps = null;
    private Handler handler = null;
    private Context context = null;
    JsonFileStore cache = new JsonFileStore();
    
    public static PromoManager getInstance()
    {
        if(instance == null)
            instance = new PromoManager();
        return instance;
    }
    
    public PromoManager()
    {
        // new Handler() binds to the calling thread's Looper, so the first instance must be built
        // on a thread that has one, such as the main thread.
        if(handler == null)
            handler = new Handler();
    }
    
    public void fetchPromoApps(Context context, String appType, String configVersion, String appId)
    {
        this.context = context;
        // Each fetch replaces the list, so entries from an earlier fetch are dropped before the
        // cache is read.
        promoApps = new ArrayList<PromoApp>();
        
        JSONArray jsonApps = cache.readJsonArrayFile(context, responseCacheKey, null);
        AppLog.debug("Json from chache---- ", jsonApps);
        
        try 
        {
            if (NetworkUtils.isNetworkAvailable(context)) 
            {
                new PromoListFetcher(this, appType, configVersion, appId, context).start();
            }
            
            if (jsonApps != null) 
            {
                for (int j = 0; j < jsonApps.length(); j++) 
                {
                    JSONObject jsonApp = jsonApps.getJSONObject(j);
                    // Adds are made under the list's lock because the fetcher thread started above
                    // is handed this manager and runs alongside this loop.
                    synchronized (promoApps) {
                        promoApps.add(parsePromoApp(jsonApp));
                    }
                }
            }
            
        } 
        catch (JSONException e)
        {
            e.printStackTrace();
        } 
        finally
        {
            // Runs even when parsing throws, so the image loader starts on every fetch.
            refreshCache();
        }
    }

    public boolean hasCachedApps()
    {
        // Uses the context saved by fetchPromoApps, so a fetch must have run before this is
        // called.
        return cache.readJsonArrayFile(context,responseCacheKey, null) != null;
    }
    
    final PromoApp parsePromoApp(JSONObject jsonApp) 
    {
        PromoApp app = new PromoApp();
        app.setTitle(jsonApp.optString("app_name"));
        app.setPackageName(jsonApp.optString("app_uid"));
        app.setUrl(jsonApp.optString("package"));
        app.setDescription(jsonApp.optString("message"));

        if (jsonApp.has("v"))
            app.setTrackingUrl(jsonApp.optString("v"));

        // With package = abc the icon is the market address followed by /abc/icon.png, and with v
        // = 2 the banner address ends in /abc/screenshot_promo2.jpg.
        app.setIconUrl(marketUrl + "/" + app.getUrl() + "/" + "icon.png");
        app.setBannerUrl(marketUrl + "/" + app.getUrl() + "/" + "screenshot_promo" + app.getTrackingUrl() + ".jpg");

        return app;
    }

    final void refreshCache()
    {
        PromoImageLoader thread = new PromoImageLoader(this);
        thread.start();
    }
    
    public PromoApp getRandomApp()
    {
        PromoApp randomApp = null;
        
        // Returns null when no fetch has run or the list is empty.
        if (promoApps != null && promoApps.size() != 0) 
        {
            int rndInt = randomIndex(0, promoApps.size());
            randomApp = promoApps.get(rndInt);
        }
        
        return randomApp;
    }
    
    // Falls back to start when the drawn value is out of range
    private static int randomIndex(int start, final int length)
    {
        // Math.random() lies in [0, 1), so with start 0 and length 5 a draw of 0.73 gives 3.65,
        // which is cut to index 3.
        int i = (int) (Math.random() * length) + start;
        return i < 0 || i > length ? start : i;
    }

}
