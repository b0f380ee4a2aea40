package com.taldetor.android.facebook.activity;

import android.content.DialogInterface;

/**
 * "Yes" of the disconnect question: the account stays disconnected and the screen closes.
 */
class PublicGalleryAcTask implements DialogInterface.OnClickListener {
	final DisconnectTask task;

	PublicGalleryAcTask(DisconnectTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		task.logoutListener.activity.setResult(android.app.Activity.RESULT_CANCELED);
		task.logoutListener.activity.finish();
	}
}
