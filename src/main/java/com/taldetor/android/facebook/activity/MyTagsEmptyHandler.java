/*
 * Handles an empty tags page. It dismisses the progress dialog and shows a toast from a string
 * resource. It finishes the activity only when the activity is not paging, so an empty first load
 * closes the screen while an empty later page keeps it open.
 */
package com.taldetor.android.facebook.activity;

import garteto.util.ToastUtils;

class MyTagsEmptyHandler implements Runnable {

	final FacebookMyTagsListener listener;
	
	MyTagsEmptyHandler(FacebookMyTagsListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		
		try {
			if (listener.activity.progressDialog != null && listener.activity.progressDialog.isShowing()  && !listener.activity.isFinishing()) {
				listener.activity.progressDialog.dismiss();
			}
			
			ToastUtils.showToast(listener.activity, listener.activity.getString(2131231189));
	
			if (!listener.activity.isPaging) {
				listener.activity.finish();
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
