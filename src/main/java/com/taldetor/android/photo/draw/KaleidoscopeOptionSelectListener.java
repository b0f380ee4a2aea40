/*
 * List-dialog click handler that stores the chosen item's index in zoomLevel.
 * KaleidoscopeSaveClickListener later passes that value to setPatternMode.
 */
package com.taldetor.android.photo.draw;

import android.content.DialogInterface;

class KaleidoscopeOptionSelectListener implements DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	KaleidoscopeOptionSelectListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		activity.zoomLevel = which;
	}
}
