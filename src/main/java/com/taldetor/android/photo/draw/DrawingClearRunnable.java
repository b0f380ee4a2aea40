/*
 * Runnable that applies the activity-wide static currentDrawingType to the drawing view as its
 * mirror mode.
 */
package com.taldetor.android.photo.draw;

class DrawingClearRunnable implements Runnable {
	final DrawingActivity activity;

	DrawingClearRunnable(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
	    activity.drawingView.setMirrorMode(DrawingActivity.currentDrawingType);
	}
}
