/*
 * Background thread that downloads the promo list for the given appType, configVersion and appId.
 * It drops entries whose package is already installed or is this app's own package, and caches the
 * filtered array under promo_apps_response. Each kept entry is then turned into a PromoApp through
 * PromoManager.parsePromoApp and added to the shared promoApps list, after which refreshCache is
 * called. Any exception ends the run after its trace is printed, and entries already added stay in
 * the list.
 */
package com.taldetor.android.promo;

import android.content.Context;

import java.net.URLEncoder;

import com.taldetor.android.AppLog;
import garteto.util.NetworkUtils;
import garteto.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PromoListFetcher extends Thread {

    final PromoManager owner;
    private final String appType;
    private final String configVersion;
    private final String appId;
    private final Context context;

    PromoListFetcher(PromoManager promo, String appType, String configVersion, String appId, Context context) {
        owner = promo;
        this.appType = appType;
        this.configVersion = configVersion;
        this.appId = appId;
        this.context = context;
    }
    
    @Override
    public void run() {
        try {
            String url = "http://stats-hub.example/android/promo/index.php?appType="+URLEncoder.encode(appType)+"&configVersion="+URLEncoder.encode(configVersion)+"&appId="+URLEncoder.encode(appId);
                
            // Each query value goes through URLEncoder.encode with the default charset; a null
            // parameter throws there and is caught below.
            JSONArray jarr = NetworkUtils.fetchJsonArray("http://stats-hub.example/android/promo/index.php?appType="+URLEncoder.encode(appType)+"&configVersion="+URLEncoder.encode(configVersion)+"&appId="+URLEncoder.encode(appId));
            AppLog.log("Json from request ---- ", jarr);
            // A null response skips caching and list updates altogether, so earlier cached data is
            // left as it was.
            if(jarr!=null)
            {
                JSONArray parsedArray = new JSONArray();
                for (int i=0; i<jarr.length(); i++) {
                        
                    JSONObject jobj = jarr.getJSONObject(i);
                    // skip apps that are installed already and this app itself
                    if(!ToastUtils.isInstalled(context, jobj.optString("package")) && !context.getPackageName().equals(jobj.optString("package")))
                    {
                        parsedArray.put(jobj);
                    } 
                }
                
                // An empty filtered array is stored as null instead; for example, when all three
                // fetched apps are already installed, the cache entry becomes null.
                owner.cache.put(context, "promo_apps_response", parsedArray.length()==0 ? null :parsedArray);
                if(parsedArray!=null) {
                    for (int i=0; i<parsedArray.length(); i++) {
                        
                        // Entries are parsed in server order and appended after any items already
                        // in promoApps.
                        JSONObject jobj = parsedArray.getJSONObject(i);
                            PromoApp promoApp = owner.parsePromoApp(jobj);
                            // The UI thread fills the same list from the cache meanwhile.
                            synchronized (owner.promoApps) {
                                owner.promoApps.add(promoApp);
                            }
                    }   
                }
                
                owner.refreshCache();
            } 
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
