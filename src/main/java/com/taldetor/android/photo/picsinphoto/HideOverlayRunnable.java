/*
 * Hides StartActivity's bottom overlay container and closes its panel when one exists and is
 * showing.
 */
package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import android.view.View;
import android.widget.RelativeLayout;

class HideOverlayRunnable implements Runnable {
	final StartActivity activity;

	HideOverlayRunnable(final StartActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		// This touches views, so the runnable must run on the UI thread.
		final RelativeLayout rl = (RelativeLayout) this.activity.findViewById(R.id.bottomOverlayContainer);
		rl.setVisibility(View.GONE);
		if(this.activity.panel != null && this.activity.panel.isShowing()) this.activity.panel.setOpen(false, false);
	}
}
