/*
 * Closes the activity's panel when the make collage area is tapped. Nothing happens when the panel
 * is null or not showing.
 */
package com.taldetor.android.photo.picsinphoto;

import android.view.View;

class CollageToggleListener implements View.OnClickListener
{
	final ShowResultsRunnable owner;
	
	CollageToggleListener(ShowResultsRunnable paramShowResultsRunnable) {
		this.owner = paramShowResultsRunnable;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.activity.panel != null && owner.activity.panel.isShowing()) {
			owner.activity.panel.setOpen(false, true);
		}
	}
}
