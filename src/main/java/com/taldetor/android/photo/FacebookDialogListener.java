package com.taldetor.android.photo;

import com.taldetor.android.AppLog;
import com.taldetor.android.facebook.activity.FacebookCheckAppLike;

import garteto.request.ConnectCallback;

/**
 * Gets the answer of the like check started by MainActivity.showInternalAd. When the user is
 * signed in, the like state is read on the UI thread by InternalAdLikeTask.
 */
class FacebookDialogListener
    implements ConnectCallback
{

    final MainActivity activity;
    final FacebookCheckAppLike request;

    FacebookDialogListener(MainActivity activity, FacebookCheckAppLike request)
    {
        this.activity = activity;
        this.request = request;
    }

    public void onSuccess()
    {
        activity.runOnUiThread(new InternalAdLikeTask(this, request));
    }

    public void onFailure()
    {
        // Not signed in to Facebook: the internal ad keeps its current promo.
        AppLog.log("internal ad fb user is not logged");
    }
}
