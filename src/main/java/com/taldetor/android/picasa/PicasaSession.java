/*
 * Process-wide holder for the HTTP transport and auth token that several screens share.
 * getInstance creates the single instance on its first call and returns that same object
 * afterwards. Both values stay null until a caller sets them.
 */
package com.taldetor.android.picasa;

import com.google.api.client.http.HttpTransport;

public class PicasaSession {
 
 private static PicasaSession instance = null;
 
 private HttpTransport transport;
 private String authToken = null;
 
 public static PicasaSession getInstance()
 {
        if(instance == null)
        {
              instance = new  PicasaSession();
        }
        
        return instance;
 }

public HttpTransport getTransport() {
    return transport;
}

public void setTransport(HttpTransport transport) {
    this.transport = transport;
}

public String getAuthToken() {
    return authToken;
}

public void setAuthToken(String authToken) {
    this.authToken = authToken;
}
}
