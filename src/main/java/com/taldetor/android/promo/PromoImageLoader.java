/*
 * Background thread that walks PromoManager's promoApps list in order and calls
 * NetworkUtils.loadImage on each app's icon URL and banner URL. It also calls AppServices reload
 * once for every app it visits.
 */
package com.taldetor.android.promo;

import com.taldetor.android.AppServices;
import garteto.util.NetworkUtils;

class PromoImageLoader extends Thread {
    
    final PromoManager owner;
    PromoImageLoader(PromoManager promo) {
        owner = promo;
    }

    @Override
    public void run() {
        for (int i = 0; i<owner.promoApps.size(); i++) {
            PromoApp promoApp = (PromoApp) owner.promoApps.get(i); 
            AppServices.getInstance().reload();
            String iconUrl = promoApp.getIconUrl();
            String bannerUrl = promoApp.getBannerUrl();
            // preloads icon and banner
            NetworkUtils.loadImage(iconUrl, true);
            NetworkUtils.loadImage(bannerUrl, true);
        }
    }
    
}
