/*
 * Applies a color picked in the color dialog to a DrawingActivity. It clears the first-run flag,
 * stores the color on the activity, refreshes its preview and sets the color on its drawing view.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.dialog.ColorSelectedListener;

class BrushListener implements ColorSelectedListener {

	final DrawingActivity activity;

	BrushListener(DrawingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorSelected(int color) {

		KaleidoscopeConfig.isFirstRun = false;

		activity.selectedColor = color;
		activity.refreshPreview();

		activity.drawingView.setColor(color);
	}

}
