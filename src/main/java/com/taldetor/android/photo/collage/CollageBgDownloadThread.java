/*
 * Downloads one background file into the given folder under the given name when the thread runs.
 * Completion is reported to a CollageDownloadObserver, which reaches the activity through this
 * thread object.
 */
package com.taldetor.android.photo.collage;

import garteto.util.NetworkUtils;

class CollageBgDownloadThread extends Thread {

	private final String url, fileName, folder;
	final SelectCollageBgActivity activity;
	
	CollageBgDownloadThread(SelectCollageBgActivity activity, String url, String fileName, String folder)
	{
		this.activity = activity;
		this.url = url; this.fileName = fileName; this.folder = folder;
	}
	
	@Override
    public void run() {
        NetworkUtils.downloadFile(this.url, true, false, this.folder, this.fileName, new CollageDownloadObserver(this));
    }
}
