/*
 * Default DropBoxCallback in which each handler only writes a debug log, so subclasses override
 * just the events they handle. The tag is built from the Class object, so it reads "class " plus
 * the full class name plus " - ".
 */
package com.taldetor.android.dropbox;

import android.view.View;
import android.widget.ImageView;

import com.taldetor.android.AppLog;

import java.io.InputStream;
import java.util.HashMap;

public abstract class BaseDropBoxCallback implements DropBoxCallback {
	
	private final String tag = BaseDropBoxCallback.class + " - ";

	@Override
	public void onEmpty() {
		
		AppLog.debug(tag, "File upload Success.");
	}

	@Override
	public void onMetadata(HashMap metadata) {
		
		AppLog.debug(tag, metadata.toString());
	}

	@Override
	public void onFile(InputStream data) {
		
		AppLog.debug(tag, data);
	}

	@Override
	public void onThumbnail(InputStream data, ImageView view) {
		
		AppLog.debug(tag, data);
	}

	@Override
	public void onError(Exception e) {
		
		AppLog.debug(tag, e.getMessage());
		// Besides logging the message, which can be null, onError prints the full stack trace.
		e.printStackTrace();
	}

	@Override
	public void setPlaceholder(View view) {
		
		AppLog.debug(tag, "exception with getting thumbnails.");
	}
}
