package com.taldetor.android.photo.template;

import garteto.util.NetworkUtils;

/**
 * Downloads fileUrl as fileName into the activity's template folder off the main thread; a new
 * TemplatePage gets the result.
 */
class DownloadThread extends Thread {
	final SelectCollageFrameActivity activity;

	private final String fileName;
	private final String fileUrl;
	

	DownloadThread(SelectCollageFrameActivity activity,
			String fileUrl, String fileName) {

		super();

		this.activity = activity;
		this.fileUrl = fileUrl;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		TemplatePage page = new TemplatePage(this);
		NetworkUtils.download(this.fileUrl, true, false,
				activity.templateFolder, this.fileName, page);
	}
}
