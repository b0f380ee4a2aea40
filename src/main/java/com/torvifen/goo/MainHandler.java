/*
 * Handler that runs the activity's progress update for message code 0 and ignores all other codes.
 */
package com.torvifen.goo;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final GooActivity activity;
	
	MainHandler(GooActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.updateProgress();
			break;
		}
	}	
}
