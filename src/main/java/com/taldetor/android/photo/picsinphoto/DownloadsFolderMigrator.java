/*
 * Renames an older downloads_ver2 folder under the app's content directory on external storage to
 * the current download folder name. It runs on its own thread, so the file work stays off the
 * caller's thread.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.os.Environment;

import java.io.File;

class DownloadsFolderMigrator extends Thread {
	
	final StartActivity activity;
	
	DownloadsFolderMigrator(StartActivity paramStartActivity) {
		super();
		this.activity = paramStartActivity;
	}

	public void run() {
		try {
			String deprecatedDownloaderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_content_dir) + "/" + "downloads_ver2";
			File deprecatedDownloaderDir = new File(deprecatedDownloaderPath);
			// Nothing happens when the old folder is absent. The boolean from renameTo is not
			// checked, and any exception ends the run with no effect.
			if (deprecatedDownloaderDir.exists()) {
				String currentDownloaderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_content_dir) + "/" + activity.getString(R.string.app_download_dir);
				deprecatedDownloaderDir.renameTo(new File(currentDownloaderPath));
			}
		} catch (Exception e) {
		}
	}
}
