/*
 * Checks whether Flickr still accepts the token saved from the last login. fetchAuth reads the
 * token from the private "flickrPrefs" preferences and asks the Flickr AuthInterface to check it,
 * using the key and secret given to the constructor. verifyAuth wraps that call and reports the
 * outcome to the callback. The callback must be set through setCallback before verifyAuth is
 * called, or no report arrives.
 */
package com.taldetor.android.flickr;

import android.app.Activity;
import android.content.SharedPreferences;

import com.aetrion.flickr.FlickrException;
import com.aetrion.flickr.REST;
import com.aetrion.flickr.auth.Auth;
import com.aetrion.flickr.auth.AuthInterface;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class AuthChecker {
	public static final String TAG = AuthChecker.class.getSimpleName() +" - ";
	public Activity activity;
	private String apiSecret;
	private String apiKey;
	AuthCallback callback;
	public AuthChecker(Activity act,String key,String secret){
		this.activity = act;
		this.apiKey = key;
		this.apiSecret = secret;
	}
	public Auth fetchAuth() throws FlickrException, IOException, ParserConfigurationException, SAXException {
		
		//token stored from the last login
		SharedPreferences prefs = activity.getSharedPreferences("flickrPrefs", Activity.MODE_PRIVATE);
		// When no token is stored, the placeholder "-1" is sent to checkToken instead.
		String theTokenFromTheLastLogin = prefs.getString("token", "-1");

		
		
			REST rest = new REST();
			AuthInterface authz=new AuthInterface(apiKey, apiSecret, rest);
			
			return  authz.checkToken(theTokenFromTheLastLogin);
		

		
	}
	
	public void verifyAuth() {

		Auth auth = null;
		
		try {
			auth = fetchAuth();
		} catch (Exception e) {
			// auth stays null, so onFailure runs once below.
		}
		if(auth != null) {
			
			if(callback != null) callback.onSuccess();
		} else {
			
			if(callback != null) callback.onFailure();
		}
	}
	public void setCallback(AuthCallback callback) {
		this.callback = callback;
	}
}
