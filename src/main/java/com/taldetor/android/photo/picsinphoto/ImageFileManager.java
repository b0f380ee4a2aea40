package com.taldetor.android.photo.picsinphoto;

import android.content.Context;

import java.io.File;

/**
 * Where the image picker keeps the copies it makes: an image another app hands over, the
 * blank canvas and the photos picked from the web.
 */
class ImageFileManager {
	private final Context context;

	ImageFileManager(Context context) {
		this.context = context;
	}

	private File dir() {
		File dir = context.getExternalCacheDir();
		return (dir != null) ? dir : context.getCacheDir();
	}

	String getTempImagePath() {
		return new File(dir(), "picked_image.jpg").getAbsolutePath();
	}

	String getBlankImagePath() {
		return new File(dir(), "blank_canvas.png").getAbsolutePath();
	}

	/** One file per picked URL. */
	String getDownloadPath(String url) {
		return new File(dir(), "picked_" + Integer.toHexString(url.hashCode()) + ".jpg").getAbsolutePath();
	}
}
