/*
 * Posted to the UI thread by applyEffect. It clears the preview image, then recycles the replaced
 * effect bitmap and drops it, so the view no longer holds a recycled bitmap.
 */
package com.taldetor.android.camera;

import com.taldetor.android.photo.R;

import android.widget.ImageView;

class ClearPreviewTask implements Runnable {
	
	final PhotoViewActivity activity;

	ClearPreviewTask(PhotoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((ImageView) activity.findViewById(R.id.photo_view_new_image_preview)).setImageBitmap(null);
		// previousBitmap must be non-null here; applyEffect posts this task only when an older
		// effect bitmap exists.
		activity.previousBitmap.recycle();
		activity.previousBitmap = null;
	}

}
