/*
 * Parses the albums response for a friend's albums screen. An empty data array posts
 * NoFriendsAlbumsTask to the UI thread. Otherwise each entry becomes an AlbumItem with its id,
 * name, link and a picture URL built from the id and the activity's session token, and then
 * showAlbums is called. JSON and request errors are only logged.
 */
package com.taldetor.android.facebook.activity;

import com.taldetor.android.AppLog;

import garteto.request.BaseRequestListener;
import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;
import garteto.facebook.AlbumItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFriendsAlbumsListener extends BaseRequestListener  {

	final FacebookFriendsAlbumsActivity activity;
	
	public FacebookFriendsAlbumsListener(FacebookFriendsAlbumsActivity act) {
		this.activity = act;
	}
	
	@Override
    public void onComplete(String response, Object state) {
		
		try {
			AppLog.log("FacebookFriendsAlbumsActivity - ", response);
			
            JSONObject json = ResponseParser.parse(response);
            JSONArray d = json.getJSONArray("data");
            if (d.length() == 0) {
            	// no albums...
             	activity.runOnUiThread(new NoFriendsAlbumsTask(this));
            } else {
				for (int i = 0; i < d.length(); i++) {
					// Every entry must have an id, a name and a link. A missing key throws
					// JSONException, which stops the loop after the earlier items have already
					// been added.
					String id = d.getJSONObject(i).getString("id");
					String name = d.getJSONObject(i).getString("name");

					String link = d.getJSONObject(i).getString("link");
					
					AlbumItem item = new AlbumItem();
					item.setId(id);
					item.setName(name);
					item.setLink(link);
					item.setPicture("https://graph.facebook.com/" + id + "/picture?access_token=" + activity.session.getAccessToken());
					// Items are appended, not replaced, so a second response adds to the albums
					// already in the list.
					activity.albums.add(item);
				}
				
				// showAlbums is called here without runOnUiThread, unlike the empty case.
				activity.showAlbums();
            }
            
		} catch (JSONException e) {
			AppLog.log("FacebookFriendsAlbumsActivity - ", "JSON Error in response");
		}  catch (RequestException e) {
			AppLog.log("FacebookFriendsAlbumsActivity - ", "Facebook Error: " + e.getMessage());
		}
	  }
}
