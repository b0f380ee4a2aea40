package com.taldetor.android.photo;

import android.os.Handler;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.AdProvider;
import com.taldetor.android.ads.TaldetorAdView;

import garteto.account.Session;
import garteto.model2.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AdHelper
{

    public AdHelper()
    {
    }

    /**
     * Requests a Taldetor ad with the session preferences as JSON. If there are no preferences or
     * a JSON error occurs, an empty object is sent instead.
     */
    public static void showAd(TaldetorAdView socialinadview)
    {
        JSONObject jsonobject = null;
        JSONObject jsonobject1;
        Preferences preferences;
        try
        {
            preferences = Session.getInstance().getPreferences();
            if(preferences != null)
                jsonobject = preferences.toJson();
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        jsonobject1 = jsonobject;
        if(jsonobject1 == null)
            jsonobject1 = new JSONObject();
        // new Handler() binds to the calling thread's looper, so call this from a thread that has
        // one.
        AdManager.requestAd(socialinadview, AdProvider.TALDETOR, jsonobject1, new Handler());
    }
}
