/*
 * Loads the save-panel preview on the UI thread. It saves the drawing through the activity,
 * decodes the file at getImagePath into previewBitmap, shows it and hides the loading hint. If
 * saving is not possible or decoding yields null, the hint stays visible.
 */
package com.taldetor.android.photo.draw;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

class LoadPreviewRunnable implements Runnable {

	private final TextView hintView;
	final KaleidoscopeActivity activity;

	LoadPreviewRunnable(final KaleidoscopeActivity activity, final TextView hintView) {
		this.activity = activity;
		this.hintView = hintView;
	}

	@Override
	public void run() {
		if (activity.ensureImageSaved()) {
			activity.previewBitmap = BitmapFactory.decodeFile(activity.getImagePath());

			if (activity.previewBitmap != null) {
				activity.previewImage.setImageBitmap(activity.previewBitmap);
				hintView.setVisibility(View.GONE);
			}
		}
	}

}
