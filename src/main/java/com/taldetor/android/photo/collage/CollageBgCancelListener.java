/*
 * Dialog cancel handler that finishes the background picker activity, so cancelling the dialog,
 * for example with the back key, also leaves the screen.
 */
package com.taldetor.android.photo.collage;

import android.content.DialogInterface;

class CollageBgCancelListener implements DialogInterface.OnCancelListener {

	final SelectCollageBgActivity activity;
	
	CollageBgCancelListener(SelectCollageBgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
