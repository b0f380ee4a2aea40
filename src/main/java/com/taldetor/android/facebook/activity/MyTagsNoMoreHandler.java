/*
 * Handles a repeated next link from the tags listener. It dismisses the progress dialog, hides the
 * page's more button through JavaScript and shows a toast from a string resource. The tags already
 * loaded stay on screen, and no result is set.
 */
package com.taldetor.android.facebook.activity;

import garteto.util.ToastUtils;

class MyTagsNoMoreHandler implements Runnable {

	final FacebookMyTagsListener listener;
	
	MyTagsNoMoreHandler(FacebookMyTagsListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		try {
			if (listener.activity.progressDialog != null && listener.activity.progressDialog.isShowing()  && !listener.activity.isFinishing()) {
				listener.activity.progressDialog.dismiss();
			}
			
			// disable more button:
			listener.activity.webView.loadUrl("javascript:document.getElementById(\"moreButton\").style.display = 'none';"); 
			
			ToastUtils.showToast(listener.activity, listener.activity.getString(2131231189));
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
