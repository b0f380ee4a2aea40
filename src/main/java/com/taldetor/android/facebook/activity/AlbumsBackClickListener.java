/*
 * Click handler that closes the owning albums activity by calling finish() when its view is
 * tapped.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class AlbumsBackClickListener implements View.OnClickListener {

	AlbumsBackClickListener(FacebookMyAlbumsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	final FacebookMyAlbumsActivity activity;
}
