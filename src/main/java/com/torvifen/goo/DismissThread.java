/*
 * On its own thread, reloads the activity's pending image and then dismisses the progress dialog.
 */
package com.torvifen.goo;

class DismissThread extends Thread {
	
	final LoadClickListener listener;
	
	DismissThread(LoadClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.reloadPendingImage();
		listener.activity.progressDialog.dismiss();
	}
}
