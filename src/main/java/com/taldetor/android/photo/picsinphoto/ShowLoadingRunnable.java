/*
 * GalleryLoader posts this to the UI thread when the gallery folder has files. It makes the
 * gallery loading view visible.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
	final GalleryLoader loader;
	
	ShowLoadingRunnable(GalleryLoader paramGalleryLoader) {
		this.loader = paramGalleryLoader;
	}
	
	public void run() {
		loader.activity.findViewById(R.id.gallery_loading).setVisibility(View.VISIBLE);
	}
}
