/*
 * Shows an ad from the TALDETOR provider in the given view, passing the session's preferences as
 * JSON ad parameters. The new Handler binds to the calling thread's Looper, so loadAd must run on
 * a thread that has one, such as the UI thread.
 */
package garteto.ads;

import android.os.Handler;

import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.AdProvider;

import garteto.model2.Preferences;
import garteto.account.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class TaldetorAdLoader {
    public static void loadAd(TaldetorAdView taldetorAdView) {
        AdProvider adProvider = AdProvider.TALDETOR;
        JSONObject settingsJson = null;
        try {
            Preferences preferences = Session.getInstance().getPreferences();
            if (preferences != null) {
                settingsJson = preferences.toJsonObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing Preferences object or a JSONException from toJsonObject leaves this null, so
        // an empty object is sent instead.
        JSONObject adParams = settingsJson;
        if (adParams == null) {
            adParams = new JSONObject();
        }
        AdManager.showAd(taldetorAdView, adProvider, adParams, new Handler());
    }
}
