/*
 * Handles the outcome of the Facebook connect started by FacebookLikeHelper.openLikePage. On
 * success it reads the connected user's "like" value and, unless that value reads as true, logs an
 * analytics event and opens the like-page URL in a viewer through the helper's activity. On
 * failure it only logs.
 */
package com.taldetor.android.promo;

import android.content.Intent;
import android.net.Uri;

import com.taldetor.android.AppLog;
import com.taldetor.android.facebook.activity.FacebookConnector;
import garteto.request.ConnectCallback;
import garteto.util.Analytics;

class FacebookLikeCallback implements ConnectCallback {
    final FacebookLikeHelper owner;
	private final FacebookConnector connector;
	private final String url;
	
    FacebookLikeCallback(final FacebookLikeHelper facebookLikeHelper, FacebookConnector facebookConnector, String url) {
        this.owner = facebookLikeHelper;
		this.connector = facebookConnector;
		this.url = url;
    }

    @Override
    public void onSuccess() {
    	try {
			String isLiked = connector.getUserData().getString("like");
			AppLog.log("fb user is logged & app like is +++++++++++ "+isLiked);
			// Boolean.parseBoolean gives false for null and for anything other than "true" in any
			// case, so "false", "no" or a missing value all open the page.
			if(!Boolean.parseBoolean(isLiked))
			{
				// LIKE
				Analytics.getInstance(owner.activity).trackEvent("dialog_like_app");
				Intent like = new Intent(Intent.ACTION_VIEW);
				like.setData(Uri.parse(url));
				owner.activity.startActivity(like);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    @Override
    public void onFailure() {
    	AppLog.log("fb user is logouted ++++++++++++++++");
    }

}
