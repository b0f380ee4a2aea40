/*
 * Click handler that reloads the background list for the category the activity holds as current at
 * the moment of the click.
 */
package com.taldetor.android.photo.collage;

import android.view.View;

class CollageBgReloadListener implements android.view.View.OnClickListener {

	final SelectCollageBgActivity activity;
	
	CollageBgReloadListener(SelectCollageBgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		this.activity.reloadBackgrounds(this.activity.currentCategory);
	}
}
