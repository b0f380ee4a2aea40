/*
 * Collects picture URLs from a news feed response into FacebookGetUserNewFeeds. An empty data
 * array posts LoadingDismissTask to the UI thread. Otherwise each entry whose type equals one of
 * the three FEED_TYPE constants and that has a picture adds that URL to pictureUrls, and then
 * showFeeds is called. Errors are logged only.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.AppLog;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookNewFeedsListener extends BaseRequestListener  {

	final FacebookGetUserNewFeeds feeds;
	
	public FacebookNewFeedsListener(FacebookGetUserNewFeeds act) {
		this.feeds = act;
	}
	
	@Override
    public void onComplete(String response, Object state) {
		
		try {

            JSONObject json = ResponseParser.parse(response);
            JSONArray d = json.getJSONArray("data");
            if (d.length() == 0) {
             	LoadingDismissTask ldt = new LoadingDismissTask(this);
            	feeds.runOnUiThread(ldt);
            } else {
				for (int i = 0; i < d.length(); i++) {
					// An entry without a type throws and ends the loop. URLs collected before it
					// stay in the list, and showFeeds is skipped.
					String type = d.getJSONObject(i).getString("type");
					if (type.equals(FacebookGetUserNewFeeds.FEED_TYPE_1) || type.equals(FacebookGetUserNewFeeds.FEED_TYPE_2) || type.equals(FacebookGetUserNewFeeds.FEED_TYPE_3)) {
						if (d.getJSONObject(i).has("picture")) {
							String picture = d.getJSONObject(i).getString("picture");
							feeds.pictureUrls.add(picture);
						}
					}
				}
				
				// showFeeds runs even when no entry matched. pictureUrls is appended to, never
				// cleared here.
				feeds.showFeeds();
            }
            
		} catch (JSONException e) {
			e.printStackTrace();
			AppLog.log("FacebookGetUserNewFeeds - ", "JSON Error in response");
		}  catch (RequestException e) {
			AppLog.log("FacebookGetUserNewFeeds - ", "Facebook Error: " + e.getMessage());
		}
	  }
}
