package com.taldetor.android.photo.template;

import android.content.DialogInterface;

/**
 * Passes the item chosen in a filled frame's dialog to the activity.
 */
class TemplatePhotoOptionListener implements DialogInterface.OnClickListener {

	final TemplateActivity activity;

	TemplatePhotoOptionListener(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.onPhotoOption(which);
	}
}
