/*
 * A background thread that downloads one shape file into a directory under a given file name;
 * NetworkUtils.download reports back through a DownloadObserver bound to this thread.
 */
package com.taldetor.android.photo.draw.shape;

import garteto.util.NetworkUtils;

class DownloadThread extends Thread {

	/**
	 * Package-visible so that the observer and its runnables can reach the activity.
	 */
	final SelectShapeActivity activity;
	private final String fileName;
	private final String directory;
	private final String url;
	
	DownloadThread(SelectShapeActivity activity, String url, String directory, String fileName) {
		super();
		
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;
		this.directory = directory;
	}
	
	
	@Override
	public void run() {
		NetworkUtils.download(url, true, false, directory, fileName, new DownloadObserver(this));
	}	
}
