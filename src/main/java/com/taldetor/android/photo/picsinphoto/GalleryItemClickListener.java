/*
 * Opens the recent image tapped in the gallery strip. It logs two analytics hits, then passes the
 * path at the tapped position to openImage.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;
import android.widget.AdapterView;

import garteto.util.Analytics;

class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final GalleryViewSetup owner;
	
	GalleryItemClickListener(GalleryViewSetup paramGalleryViewSetup) {
		this.owner = paramGalleryViewSetup;
	}
	
	public void onItemClick(AdapterView<?> gridview, View view, int position, long id)
	{
		Analytics.getInstance(owner.loader.activity).logEvent("image_from_gallery");
		Analytics.getInstance(owner.loader.activity).trackPage("first:imgFromRecent");
		
		// GalleryLoader adds a path only together with its bitmap, so the position indexes
		// recentPaths too.
		owner.loader.activity.openImage((String) owner.loader.activity.recentPaths.get(position), 0, 2);
	}
}
