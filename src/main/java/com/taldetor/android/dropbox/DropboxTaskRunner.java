/*
 * Starts one new background thread per Dropbox request; each thread shares the session given to
 * the constructor and reports to the DropBoxCallback passed in. Every method returns at once, and
 * results arrive on the worker thread, so callbacks that touch views must move to the UI thread
 * themselves.
 */
package com.taldetor.android.dropbox;

import android.widget.ImageView;

import garteto.cloud.DropboxApiClient;
import garteto.cloud.DropboxSession;
import garteto.cloud.OAuthRequestToken;

public class DropboxTaskRunner implements DropboxHost {
	
	/**
	 * Read directly by the worker threads to check authentication and send requests.
	 */
	DropboxSession apiSession;
	
	public DropboxTaskRunner (DropboxSession session) {
		this.apiSession = session;
	}
	
	//---------- Public interface. Executes the request in the background, notifies the callback.
	
    public void downloadThumbnail(String root, String path, String size, String format, OAuthRequestToken token, DropboxApiClient apiClient,
    		ImageView view, DropBoxCallback listener) {
    	new ThumbnailDownloadThread(this, size, format, root, path, token, listener, view).start();
    }
    
    public void loadFolder(String root, String path, int limit, String hash, boolean b, DropBoxCallback listener) {
    	new FileMetadataThread(this, root, path, limit, hash, b, listener).start();
    }
    
    public void uploadFile(String root, String path, String file, DropBoxCallback listener) {
    	new FileUploadThread(this, file, root, path, listener).start();
    }
    
    /**
     * Starts a metadata request for one path, optionally pinned to a revision.
     */
    public void callApi(String root, String file, String revision, DropBoxCallback listener) {
    	new MetadataThread(this, root, file, revision, listener).start();
    }
}
