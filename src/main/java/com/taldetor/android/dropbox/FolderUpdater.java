/*
 * Runs on the UI thread with one folder listing map. It stores the map's "parentPath" and "path"
 * in the activity, keeps folders and image files from "contents", and installs a new
 * EntriesAdapter on the list.
 */
package com.taldetor.android.dropbox;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import garteto.cloud.FileMetadata;

class FolderUpdater implements Runnable {
	
	final FolderListingCallback listener;
	private final HashMap metadata;

	FolderUpdater(FolderListingCallback listener, HashMap metadata) {
		this.listener = listener;
		this.metadata = metadata;
	}

	@Override
	public void run() {
		listener.activity.setParentPath((String) metadata.get("parentPath"));
		listener.activity.setFolderPath((String) metadata.get("path"));
		ArrayList files = (ArrayList) metadata.get("contents");
		
		//get only images, files or folders
		ArrayList filesList = new ArrayList();
		// An entry is kept if it is a folder or its name ends with one of the suffixes, and break
		// stops at the first match so no entry is added twice; for example "a.png" matches on the
		// third suffix.
		for (int j = 0; j < files.size(); j++) {
			FileMetadata file = (FileMetadata) files.get(j);
			for( int i = 0; i < DropBoxOAuthMainActivity.fileExtensions.length; i++) {
				
				if (file.getFileName().endsWith(DropBoxOAuthMainActivity.fileExtensions[i]) || file.isDirectory) {
					
						filesList.add(file);
						break;
				}
			}
		}
		
		String noFilesText = "This folder is empty";
		
		//if list is empty show toast when this call is Get
		if (filesList.size() == 0 && "dropboxMethodGet".equals(listener.activity.dropboxMethod)) {
			listener.activity.showToast(noFilesText);
			
		} else {
			//fill list with data from dropbox.
			listener.activity.entriesAdapter = new EntriesAdapter(listener.activity, listener.activity, filesList);
			
			// The bottom margin is removed only in get mode, where the post button is hidden; the
			// layout params are changed in place.
			if ("dropboxMethodGet".equals(listener.activity.dropboxMethod)) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listener.activity.listView.getLayoutParams();
				lp.bottomMargin = 0;
			}
            
			listener.activity.listView.setAdapter(listener.activity.entriesAdapter);
			System.out.println("current path = "+(String)metadata.get("path"));
		}
	}
}
