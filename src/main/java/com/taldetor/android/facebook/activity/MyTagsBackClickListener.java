/*
 * Click handler that closes the owning tags activity by calling finish() when its view is tapped.
 */
package com.taldetor.android.facebook.activity;

import android.view.View;

class MyTagsBackClickListener implements View.OnClickListener {

	MyTagsBackClickListener(FacebookMyTagsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	final FacebookMyTagsActivity activity;
}
