/*
 * Fills the activity's recent thumbnail and path lists on a background thread from the app's
 * gallery folder, newest file first. When the folder has files, it first posts ShowLoadingRunnable
 * to reveal a loading view. GalleryViewSetup is posted to the UI thread last, even when listing or
 * decoding throws, so the gallery widget is always bound.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

import garteto.util.BitmapUtils;
import garteto.util.FileCache;

class GalleryLoader extends Thread
{
	final FirstActivity activity;
	
	GalleryLoader(FirstActivity paramFirstActivity)
	{
		super();
		this.activity = paramFirstActivity;
	}

	public void run() {
		Bitmap bmp;
		activity.recentBitmaps = new ArrayList();
		activity.recentPaths = new ArrayList();
		String galleryFolder = activity.getString(R.string.app_content_dir) + "/" + activity.getString(R.string.app_dirname);
		final File folder = FileCache.getFolder(galleryFolder, "");
		try
		{
			File[] children = folder.listFiles();
			if ((children != null) && (children.length > 0)) {
				activity.runOnUiThread(new ShowLoadingRunnable(this));
			}
			if (children != null) {
				// newest files first
				for (int i = 0; i < children.length; i++) {
					for (int k = i; k < children.length; k++) {
						if (children[k].lastModified() > children[i].lastModified()) {
							File fl = children[i];
							children[i] = children[k];
							children[k] = fl;
						}
					}
				}
				for (int i = 0; i < children.length; i++) {
					bmp = null;
					try {
						// Each thumbnail is requested at thumbnailSize + 20, for example 120 when
						// the size is 100. A file that fails to decode adds neither a bitmap nor a
						// path, which keeps the two lists aligned.
						bmp = BitmapUtils.decodeSampled(children[i].getAbsolutePath(), activity.thumbnailSize + 20, activity.thumbnailSize + 20, activity.thumbnailSize, activity.thumbnailSize, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (bmp != null) {
						activity.recentBitmaps.add(bmp);
						activity.recentPaths.add(children[i].getAbsolutePath());
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.runOnUiThread(new GalleryViewSetup(this));
	}
}
