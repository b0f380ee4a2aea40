/*
 * Tags request callback that hands the raw response to a UserInfoLoader run on the tags activity's
 * UI thread; no parsing happens here.
 */
package com.taldetor.android.facebook.activity;

import garteto.request.BaseRequestListener;

public class MyTagsResponseListener extends BaseRequestListener {
	
	final FacebookMyTagsActivity activity;

	public MyTagsResponseListener(final FacebookMyTagsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response, Object state) {
		activity.runOnUiThread(new UserInfoLoader(this, response));
	}
}
