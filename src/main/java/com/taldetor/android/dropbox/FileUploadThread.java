/*
 * Worker thread that uploads one local file into a Dropbox folder through the runner's shared
 * session and reports the result to its listener. Only a putFile return code of 1 counts as
 * success and is reported through onEmpty. Any other code, an unauthenticated session or a thrown
 * exception reaches onError, and every callback runs on this worker thread.
 */
package com.taldetor.android.dropbox;

import com.taldetor.android.AppLog;

import java.io.File;

class FileUploadThread extends Thread {
	
	final DropboxTaskRunner taskRunner;
	
	private final String localFilePath;

	private final String root;

	private final String remotePath;

	private final DropBoxCallback listener;
	
	FileUploadThread(DropboxTaskRunner taskRunner, String localFilePath, String root, String remotePath, DropBoxCallback listener) {
		this.taskRunner = taskRunner;
		this.localFilePath = localFilePath;

		this.root = root;
		this.remotePath = remotePath;

		this.listener = listener;

		}

	@Override
	public void run() {
        try {
			File file = new File(localFilePath);
			
			// Authentication is checked when the thread runs, not when it was created.
			if (taskRunner.apiSession.isAuthenticated()) {
				int code = taskRunner.apiSession.putFile(root, remotePath, file);

				AppLog.debug("DropBoxAsyncRunner", "requestDropBoxUpload : success : " + code);

				// For example, code 0 produces onError with a generic message that does not
				// include the code.
				if (code != 1) {
					listener.onError(new Exception("Error occured while uploading file..."));
				} else {
					listener.onEmpty();
				}
				
			} else {
				listener.onError(new Exception("User is not Authenticated."));
			}
        } catch (Exception e) {
            listener.onError(e);
        }
	}
}
