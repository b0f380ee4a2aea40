/*
 * Takes the profile JSON from a MyTagsResponseListener request and fills the tags screen header.
 * It shows the name, loads a square picture built from the id into a small WebView, and then
 * starts loading tags with a null argument when the network is up, or shows a dialog otherwise. On
 * any failure the error is printed, and tag loading is skipped.
 */
package com.taldetor.android.facebook.activity;

import android.os.Handler;
import android.text.TextUtils;

import garteto.netfault.RequestException;
import garteto.facebook.ResponseParser;
import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;

import org.json.JSONObject;

class UserInfoLoader implements Runnable {

	final MyTagsResponseListener listener;
	private final String pageJson;
	
	UserInfoLoader(MyTagsResponseListener listener, String pageJson) {
		this.listener = listener;
		this.pageJson = pageJson;
	}
	
	public void run() {
		try {
			JSONObject obj = ResponseParser.parse(pageJson);
			// The name and the id must both be present; if either is missing, the method throws
			// before anything after it runs.
			String name = obj.getString("name");
			listener.activity.nameView.setText(name);
			
			String scaledPlaceFaceUrl = "http://graph.facebook.com/" + obj.getString("id") + "/picture?type=square";
			
			// The picture URL is HTML-encoded before it goes into the single-quoted src attribute
			// of a 25-pixel frame.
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
			
			listener.activity.profileWebView.loadData(htmlString, "text/html", "utf-8");
			
			if (NetworkUtils.isNetworkAvailable(listener.activity.context)) {
				listener.activity.loadTags(null);	
			} else {
				// A no-argument Handler binds to the current thread's looper, so this code must
				// run on a thread that has one.
				DialogHelper.showDialog(listener.activity, new Handler());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} catch (RequestException e) {
			e.printStackTrace();
		}
	}

}
