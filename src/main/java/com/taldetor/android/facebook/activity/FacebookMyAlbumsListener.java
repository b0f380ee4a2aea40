/*
 * Turns the current user's albums response into AlbumItem entries on FacebookMyAlbumsActivity. An
 * empty data array posts NoAlbumsTask to the UI thread. Otherwise every album is appended to the
 * activity's albums list with a picture URL that carries the session's access token, and then
 * showAlbums is called. Parse and request errors are logged.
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

public class FacebookMyAlbumsListener extends BaseRequestListener  {

	final FacebookMyAlbumsActivity activity;
	
	public FacebookMyAlbumsListener(FacebookMyAlbumsActivity act) {
		this.activity = act;
	}
	
	@Override
    public void onComplete(String response, Object state) {
		
		try {
			AppLog.log(FacebookMyAlbumsActivity.TAG, response);
			
            JSONObject json = ResponseParser.parse(response);
            JSONArray d = json.getJSONArray("data");
            if (d.length() == 0) {
            	// no albums...
             	activity.runOnUiThread(new NoAlbumsTask(this));
            } else {
				for (int i = 0; i < d.length(); i++) {
					String id = d.getJSONObject(i).getString("id");
					// Only the name is optional. An album without one, such as
					// {"id":"5","link":...}, gets the fixed placeholder name, while a missing id
					// or link throws and ends the loop.
					String name = d.getJSONObject(i).has("name") ? d.getJSONObject(i).getString("name") : "PhotoSite.example";
					String link = d.getJSONObject(i).getString("link");
					
					AlbumItem item = new AlbumItem();
					item.setId(id);
					item.setName(name);
					item.setLink(link);
					// The access token is read from the activity's session for each item and
					// embedded in that item's picture URL.
					item.setPicture("https://graph.facebook.com/" + id + "/picture?access_token=" + activity.session.getAccessToken());
					activity.albums.add(item);
				}
				
				activity.showAlbums();
            }
            
		} catch (JSONException e) {
			// Items added before the failing entry stay in the list, and showAlbums is never
			// reached.
			e.printStackTrace();
			AppLog.log(FacebookMyAlbumsActivity.TAG, "JSON Error in response");
		}  catch (RequestException e) {
			AppLog.log(FacebookMyAlbumsActivity.TAG, "Facebook Error: " + e.getMessage());
		}
	  }
}
