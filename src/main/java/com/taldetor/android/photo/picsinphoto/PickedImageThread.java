package com.taldetor.android.photo.picsinphoto;

import java.io.File;
import java.io.IOException;

import com.taldetor.android.AppLog;

import garteto.util.FileCache;
import garteto.util.NetworkUtils;

/**
 * Opens a photo that a source screen (Flickr, Picasa, Google search, Dropbox, the gallery) handed
 * back as "path": a file as it is, a URL once it is downloaded into the picker's folder. Runs off
 * the UI thread.
 */
class PickedImageThread extends Thread {
	final FirstActivity activity;
	private final String path;

	PickedImageThread(FirstActivity activity, String path) {
		super();
		this.activity = activity;
		this.path = path;
	}

	public void run() {
		String file = path;
		if (path.startsWith("http://") || path.startsWith("https://")) {
			File target = new File(activity.fileManager.getDownloadPath(path));
			try {
				File saved = FileCache.saveStream(target.getParentFile(), target.getName(), NetworkUtils.openStream(path));
				file = (saved == null) ? null : saved.getAbsolutePath();
			} catch (IOException e) {
				AppLog.error("PickedImageThread - ", path, e);
				file = null;
			}
		}
		activity.processImage(file, 0, 2);
	}
}
