/*
 * Worker thread that downloads one thumbnail with a signed HTTP GET and hands the response stream,
 * with its target ImageView, to onThumbnail. Any exception leads to setPlaceholder on the same
 * view. An unauthenticated session or a response with no entity produces no callback at all.
 */
package com.taldetor.android.dropbox;

import android.widget.ImageView;

import java.io.InputStream;

import garteto.cloud.DropboxApiClient;
import garteto.cloud.OAuthRequestToken;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;

class ThumbnailDownloadThread extends Thread {
	
    final DropboxTaskRunner taskRunner;
	
    private final String size;
    private final String format;
    private final String thumbnailRoot;
    private final String pathSuffix;
    /**
     * Used only to sign the request, while authentication is checked on the runner's session.
     */
    private final OAuthRequestToken apiSession;
    private final DropBoxCallback listener;
    private final ImageView view;

    ThumbnailDownloadThread (DropboxTaskRunner taskRunner, String size, String format, String root, String path, OAuthRequestToken session, DropBoxCallback listener, ImageView view) {
        this.taskRunner = taskRunner;
    	this.size = size;
        this.format = format;
        this.thumbnailRoot = root;
        this.pathSuffix = path;
        this.apiSession = session;
        this.listener = listener;
        this.view = view;
    }
    
    @Override
    public void run() {
        try {
            if (taskRunner.apiSession.isAuthenticated()) {
            	
                // Alternating name and value pairs, for example size "medium" and format "JPEG"
                // when the request comes from loadThumbnail.
                Object[] params = new Object[] {
                		"size", size,
                		"format", format
                };
                
                //thumbnail path on the server
                String url_path = "/thumbnails/" + thumbnailRoot + pathSuffix;
                
                // For root "dropbox" and path "/Photos/a.jpg" the server path is
                // "/thumbnails/dropbox/Photos/a.jpg", which is then placed on the content host at
                // port 80 with the size and format in the query.
                System.out.println("url_path = "
    					+ url_path);
                //get full url for downloading thunbnail data
                String playUrl = DropboxApiClient.buildUrl(
    					DropboxApiClient.getProtocol(), "api-content.dropbox.com",
    					80, DropboxApiClient.buildPath(url_path,
    							0, params));
                
                // sign the request
                HttpGet imgRequest = new HttpGet(playUrl); 
                // Signing comes after the URL is fixed, because the OAuth signature is computed
                // over it.
                apiSession.sign(imgRequest);

                
						HttpEntity playUrlEntity = DropboxApiClient.getHttpClient().execute(imgRequest).getEntity();
					
					// The stream is handed over unread, and this thread never closes it, so the
					// callback owns it.
					if (playUrlEntity != null) {
						//download thumbnails
						InputStream playUrlInput = playUrlEntity.getContent();
						
						//pass the stream to the callback
						listener.onThumbnail(playUrlInput, view);
					}
                
            }
            
        } catch (Exception e) {
        	e.printStackTrace();
        	// The view is passed back so the listener can show a fallback image in it.
        	listener.setPlaceholder(view);
        }
    }
}
