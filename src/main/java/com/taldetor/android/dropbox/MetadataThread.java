/*
 * Worker thread that fetches metadata for one Dropbox path through the shared session and passes
 * the response map to onMetadata. When the session is not authenticated, the response is an error,
 * or a call throws, it passes an exception to onError instead. Both callbacks run on this worker
 * thread.
 */
package com.taldetor.android.dropbox;

import garteto.cloud.DropboxResponse;

class MetadataThread extends Thread {
	
	final DropboxTaskRunner taskRunner;
	
	private final String root;
	private final String path;
	private final String revision;
	
	private final DropBoxCallback listener;
	
	MetadataThread(DropboxTaskRunner taskRunner, String root, String path, String revision, DropBoxCallback listener) {
		this.taskRunner = taskRunner;
		
		this.root = root;
		this.path = path;
		this.revision = revision;
		
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			if (taskRunner.apiSession.isAuthenticated()) {
				
				DropboxResponse response = taskRunner.apiSession.getMetadata(root, path, revision);
				
				// An error response becomes an Exception carrying the server's error message.
				if (!response.isError()) {
					listener.onMetadata(response.data);
					
				} else {
					listener.onError(new Exception(response.errorMessage));
				}
				
			} else {
				listener.onError(new Exception("User is not Authenticated."));
			}
			
		} catch (Exception e) {
			listener.onError(e);
		}
	}
}
