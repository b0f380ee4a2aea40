/*
 * On each Observable notification, starts a FileSaveThread with the notification data, so saving
 * runs off the notifying thread.
 */
package com.torvifen.goo;

import java.util.Observable;
import java.util.Observer;

class UpdateObserver implements Observer {
	final GooActivity activity;
	
	UpdateObserver(GooActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void update(Observable observable, Object data) {
		new FileSaveThread(this, data).start();
	}
}
