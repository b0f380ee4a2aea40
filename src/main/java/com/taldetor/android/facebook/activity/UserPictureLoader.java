/*
 * Shows a user's name and square profile picture on the activity held by a UserPictureOwner, taken
 * from a profile JSON string. It parses the response, sets nameView, builds the picture URL from
 * the id and loads a 25-pixel HTML frame into webView. Errors are printed. Unlike UserInfoLoader,
 * it starts no further loading.
 */
package com.taldetor.android.facebook.activity;

import android.text.TextUtils;

import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;

import org.json.JSONObject;

class UserPictureLoader implements Runnable {

	final UserPictureOwner owner;
	private final String pageJson;
	
	UserPictureLoader(UserPictureOwner owner, String pageJson) {
		this.owner = owner;
		this.pageJson = pageJson;
	}
	
	public void run() {
		try {
			JSONObject obj = ResponseParser.parse(pageJson);
			// The name and the id must both be present; if either is missing, the method stops
			// before the WebView is touched.
			String name = obj.getString("name");
			owner.activity.nameView.setText(name);
			
			String scaledPlaceFaceUrl = "http://graph.facebook.com/" + obj.getString("id") + "/picture?type=square";
			
			String htmlString = "<html>"
				   + "<head></head>"
				   + "<body style = \"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">"
				   			+ "<div style=\"width:25px;height:25px;"
				   						+ "float:left;"
				   						+ "background-color: #dce0eb;"
				   						+ "background-repeat:no-repeat;"
				   						+ "background-position:center center;\">"
				   			+ "<img src='" + TextUtils.htmlEncode(scaledPlaceFaceUrl) + "' style=\"width:25px;height:25px;\" />"
				   		+ "</div>"
				 + "</body>"
				 + "</html>";
			
			owner.activity.webView.loadData(htmlString, "text/html", "utf-8");
	
		} catch (Exception e) {
			e.printStackTrace();
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}

}
