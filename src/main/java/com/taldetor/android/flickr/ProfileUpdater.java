/*
 * Runs on the UI thread once loading ends. It dismisses the progress dialog and tells the activity
 * the photos are loaded. If any photos exist, it shows the user's real name (or the username when
 * the real name is empty), starts an avatar load from the first photo's small URL and shows the
 * photos.
 */
package com.taldetor.android.flickr;

import android.view.View;

class ProfileUpdater implements Runnable {
	ProfileUpdater(PhotosetLoaderThread owner) {
		super();
		this.loader = owner;
	}
	final PhotosetLoaderThread loader ;


	public void run() {
		if(loader.activity.progressDialog != null && loader.activity.progressDialog.isShowing() && !loader.activity.isFinishing())
		try {
			loader.activity.progressDialog.dismiss();
		} catch (Exception e) {

			e.printStackTrace();

		}
		
		loader.activity.onPhotosLoaded();
		if (loader.activity.photos.size() > 0) {
			String name = loader.activity.auth.getUser().getRealName();
			
			
			
			if (name.equals("")) {
				name = loader.activity.auth.getUser().getUsername();
			} 

			loader.activity.userNameView.setText(name);

			loader.activity.avatarView.setVisibility(View.VISIBLE);
			new AvatarLoadThread(loader.activity, ((PhotoItem) loader.activity.photos.get(0)).getSmallUrl()).start();


			loader.activity.showPhotos();
		} else {

			loader.activity.userNameView.setText ("Your Photosets is empty.");
		}
	}


}
