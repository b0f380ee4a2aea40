/*
 * Turns the wall-post reply into the activity's result on the UI thread, and does nothing once the
 * activity is finishing. A body with an error key ends with RESULT_CANCELED. User not visible gets
 * a fixed errorMessage extra, limit reached passes the server text on, and every other error
 * carries no extra. A body without an error is parsed for its post id, may trigger the share
 * action and a rewarded ad, and ends with RESULT_OK.
 */
package com.taldetor.android.facebook.activity;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.account.Session;
import garteto.ads.AdConfig;
import garteto.netfault.RequestException;
import garteto.request.RequestUtils;
import garteto.util.RewardedAds;

class WallPostResponseRunnable implements Runnable {
    final WallPostRequestListener listener;
    private final String response;

    WallPostResponseRunnable(WallPostRequestListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // After the sending dialog is cancelled, the activity is already finishing, so a late
            // reply changes nothing here.
            if (!listener.activity.isFinishing()) {
                // When an error is received (eg. limit reached)
                JSONObject errorObject = new JSONObject(response);
                // A body that is not JSON throws JSONException on parsing and leaves the activity
                // open with no result.
                if (errorObject.has("error")) {
                    JSONObject error = errorObject.getJSONObject("error");
                    String errorMessage = error.getString("message");
                    if (errorMessage.contains("User not visible")) {
                        final Intent intent = new Intent();
                        intent.putExtra("errorMessage", "You are not allowed to post on this user wall");
                        listener.activity.setResult(Activity.RESULT_CANCELED, intent);
                        listener.activity.finish();
                    } else if (errorMessage.contains("limit reached")) {
                        final Intent intent = new Intent();
                        intent.putExtra("errorMessage", errorMessage);
                        listener.activity.setResult(Activity.RESULT_CANCELED, intent);
                        listener.activity.finish();
                    } else {
                        // Token errors and every other message both end as RESULT_CANCELED with no
                        // errorMessage extra.
                        if (errorMessage.contains("validating access token") || errorMessage.contains("Invalid access token")) {
                            listener.activity.setResult(Activity.RESULT_CANCELED);
                            listener.activity.finish();
                        }
                        listener.activity.setResult(Activity.RESULT_CANCELED);
                        listener.activity.finish();
                    }
                } else {
                    // A success body without an id throws JSONException before any result is set,
                    // leaving the activity open.
                    final JSONObject result = RequestUtils.parseJson(response);
                    String postId = result.getString("id");
                    AppLog.b(FacebookWallPostActivity.TAG, "wall post is success : postId = " + postId);
                    
                    // The share action runs only when the current user's status is not OK and the
                    // share box is checked.
                    if(!Session.getInstance().getCurrentUser().isStatusOk()) {
                        if(listener.activity.shareCheckBox.isChecked()) {
                            listener.activity.onPostShared();
                        }
                    }
                    
                    // The rewarded ad is requested under the post_fb_wall key before the result is
                    // set and the activity finishes.
                    if( AdConfig.isEnabled()) {
                        RewardedAds.showRewardedFullScreen("post_fb_wall", listener.activity, 5);                            
                    }
                    listener.activity.setResult(Activity.RESULT_OK);
                    listener.activity.finish();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

}
