package com.taldetor.android.photo.collage;

import android.view.View;

/**
 * Opens the color picker for a solid background.
 */
class ColorPanelClickListener implements View.OnClickListener {

	final SelectCollageBgActivity activity;

	ColorPanelClickListener(SelectCollageBgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showColorPicker();
	}
}
