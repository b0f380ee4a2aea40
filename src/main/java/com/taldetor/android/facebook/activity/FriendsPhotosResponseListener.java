/*
 * Parses a photo-list response into AlbumItem entries on the friends-photos activity, then asks it
 * to populate its view. An empty list, or any parse or request error, instead shows the empty
 * count through FriendCountUpdateTask.
 */
package com.taldetor.android.facebook.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taldetor.android.AppLog;

import garteto.facebook.AlbumItem;
import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;

public class FriendsPhotosResponseListener extends BaseRequestListener {
	
	final FacebookFriendsPhotosActivity activity;

	public FriendsPhotosResponseListener(final FacebookFriendsPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response, Object state) {
		try {
			JSONObject jObject = ResponseParser.parse(response);
			JSONArray jArray = jObject.getJSONArray("data");
			// An empty data array means no photos, so nothing is added and populateAlbums is not
			// called.
			if (jArray.length() == 0) {
				activity.runOnUiThread(new FriendCountUpdateTask(this));
			} else {
				for (int i = 0; i < jArray.length(); i++) {
					AlbumItem item = new AlbumItem();
					// Every "_s" in the picture URL becomes "_a", so name_s.jpg turns into
					// name_a.jpg. replace acts on all occurrences, not only the suffix.
					item.setPictureUrl(jArray.getJSONObject(i).getString("picture").replace("_s", "_a"));
					item.setSourceUrl(jArray.getJSONObject(i).getString("source"));
					activity.albums.add(item);
				}
				// If a later entry throws, items already added stay in albums, but populateAlbums
				// is skipped.
				activity.populateAlbums();
			}
		} catch (JSONException e) {
			AppLog.log(FacebookFriendsPhotosActivity.TAG, "JSON Error in response");
			activity.runOnUiThread(new FriendCountUpdateTask(this));
		} catch (RequestException e) {
			AppLog.log(FacebookFriendsPhotosActivity.TAG, "Facebook Error: " + e.getMessage());
			activity.runOnUiThread(new FriendCountUpdateTask(this));
		}
	}
}
