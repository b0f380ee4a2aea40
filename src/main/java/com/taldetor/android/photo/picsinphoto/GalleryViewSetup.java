/*
 * Runs on the UI thread once GalleryLoader finishes. It hides the loading view, binds the loaded
 * thumbnails to the gallery widget and sends taps to GalleryItemClickListener.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.Gallery;

class GalleryViewSetup implements Runnable {
	final GalleryLoader loader;
	
	GalleryViewSetup(GalleryLoader paramGalleryLoader) {
		this.loader = paramGalleryLoader;
	}

	public void run() {
		loader.activity.findViewById(R.id.loading).setVisibility(View.GONE);
		Gallery gg = (Gallery) loader.activity.findViewById(R.id.gallery_view);
		gg.setAdapter(new BitmapGridAdapter(loader.activity, loader.activity));
		gg.setOnItemClickListener(new GalleryItemClickListener(this));
	}
}
