/*
 * Runnable that reads a finished FacebookCheckAppLike request and may change the internal ad
 * banner, reaching the views through the FacebookDialogListener's activity. It always logs the raw
 * like value first.
 */
package com.taldetor.android.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import com.taldetor.android.facebook.activity.FacebookCheckAppLike;

import garteto.util.Analytics;

/**
 * Reads the like field of a FacebookCheckAppLike result. Only when it is not true does the internal ad
 * switch to the like prompt and schedule a flip.
 */
class InternalAdLikeTask
    implements Runnable
{

    final FacebookDialogListener controller;
    private final FacebookCheckAppLike request;

    InternalAdLikeTask(FacebookDialogListener gamerequestcontroller, FacebookCheckAppLike facebookrequest)
    {
        controller = gamerequestcontroller;
        request = facebookrequest;
    }

    public void run()
    {
        try
        {
            String s = request.getLikes().getString("like");
            AppLog.log((new StringBuilder("internal ad fb user is logged & app like is +++++++++++ ")).append(s).toString());
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a null,
            // empty or other string counts as not liked and switches the ad.
            if(!Boolean.parseBoolean(s))
            {
                Analytics.getInstance(controller.activity).trackImpression("internal_ad_like");
                ((TextView)controller.activity.findViewById(2131427337)).setText(controller.activity.getString(2131230932));
                ((ImageView)controller.activity.findViewById(2131427338)).setVisibility(View.VISIBLE);
                // internalAdType 3 marks the like prompt as the ad on show, and the flip is
                // scheduled 15000 ms ahead with argument 1.
                controller.activity.internalAdType = 3;
                controller.activity.scheduleAdFlip(15000L, 1);
            }
        }
        catch(Exception exception)
        {
            // A failure while reading the value, such as a missing like key making getString throw
            // JSONException, is caught before any view is changed.
            exception.printStackTrace();
        }
    }
}
