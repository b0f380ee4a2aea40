/*
 * Runs each job on the worker looper, one at a time in arrival order, by calling the matching
 * PhotoViewActivity method. arg1 carries comingFrom or an effect id; obj carries the
 * ActionCallback for SAVE_IMAGE.
 */
package com.taldetor.android.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WorkerHandler extends Handler {
	
	final static int CREATE_THUMBS = 2;
	final static int APLY_EFFECT = 3;
	final static int PROCESS_IMAGE = 1;
	final static int SAVE_IMAGE = 4;
	final static int DELETE_IMAGE = 5;
	
	final PhotoViewActivity activity;

	/**
	 * The looper passed in decides the thread; PhotoViewActivity passes its HandlerThread's
	 * looper.
	 */
	WorkerHandler(PhotoViewActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROCESS_IMAGE:
			activity.processImage(msg.arg1);
			break;
		case CREATE_THUMBS:
			activity.createThumbs();
	        break;
		case APLY_EFFECT:
			activity.applyEffect(msg.arg1);			
			break;
		case SAVE_IMAGE:
			activity.saveThen((ActionCallback) msg.obj);			
			break;
		case DELETE_IMAGE:
			activity.deleteImage();			
			break;
		default:
			break;
		}
	}

}
