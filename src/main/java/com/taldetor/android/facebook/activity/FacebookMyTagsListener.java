/*
 * Parses one page of the user's tagged photos for FacebookMyTagsActivity and keeps track of
 * paging. Each data entry becomes an AlbumItem. The paging next link is compared with the one
 * stored on the activity to detect a repeated page, and then the stored next and previous links
 * are updated. Items go to showTags when isPaging is false and to appendTags otherwise. An error
 * object finishes the activity with result 128 when its message points to a token problem.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;
import garteto.facebook.AlbumItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookMyTagsListener extends BaseRequestListener  {

	final FacebookMyTagsActivity activity;
	
	public FacebookMyTagsListener(FacebookMyTagsActivity act) {
		this.activity = act;
	}
	
	@Override
    public void onComplete(String response, Object state) {
		
		try {
			AppLog.log(FacebookMyTagsActivity.TAG, response);
			JSONObject json = new JSONObject(response);
			
			if (!json.has("error")) {
				JSONObject jsonData = ResponseParser.parse(response);
				
				JSONArray d = jsonData.getJSONArray("data");
				// An empty page posts MyTagsEmptyHandler but does not return, so the paging step
				// below still runs.
				if (d.length() == 0) {
					System.out.println("user data is empty.");
					activity.runOnUiThread(new MyTagsEmptyHandler(this));
				}

				ArrayList<AlbumItem> tags = new ArrayList<AlbumItem>();
				for (int i = 0; i < d.length(); i++) {
					AlbumItem item = new AlbumItem();
					item.setId(d.getJSONObject(i).getString("id"));
					item.setPicture(d.getJSONObject(i).getString("source"));
					// The link is the picture URL with every "_s" replaced by "_a"; for example,
					// "abc_s.jpg" becomes "abc_a.jpg".
					item.setLink(d.getJSONObject(i).getString("picture").replace("_s", "_a"));	
					tags.add(item);
				}
				
				
				// A response without paging.next throws JSONException. It is caught and printed,
				// so such a page is never shown.
				String nextGraphPath = json.getJSONObject("paging").getString("next");
				// check if the request is the same to the last request
				if (activity.nextGraphPath.equals(nextGraphPath)) {	
					activity.runOnUiThread(new MyTagsNoMoreHandler(this));
					return;
				} else {
					activity.nextGraphPath = json.getJSONObject("paging").getString("next");
					// The previous link must also exist. If it is missing, next has already been
					// stored, but the items are not shown.
					activity.previousGraphPath = json.getJSONObject("paging").getString("previous");
					AppLog.log(FacebookMyTagsActivity.TAG + " : " + "previous graphPath = " + activity.previousGraphPath);
					AppLog.log(FacebookMyTagsActivity.TAG + " : " + "next graphPath = " + activity.nextGraphPath);
					
				}
	
				if (!activity.isPaging) {
					activity.showTags(tags);
				} else {
					activity.appendTags(tags);
				}
			} else {
				String msg = json.getJSONObject("error").getString("message");

				// Matching is by substring. For example, any message containing "Invalid" finishes
				// the activity with result 128, while other errors leave the screen open.
				if (msg.contains("validating access token") || msg.contains("Invalid") || msg.contains("Bad signature")) {
					activity.setResult(128);
					activity.finish();
				}
			}
        } catch(Exception ex) {
            ex.printStackTrace();
		}  catch (RequestException e) {
			e.printStackTrace();
		}
	  }
}
