/*
 * Runnable that shows a short save-complete toast and then finishes the activity.
 * DrawingSavedToastRunnable shows the same message but keeps the activity open.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.widget.Toast;

class DrawingSavedFinishRunnable implements Runnable {
	final DrawingActivity activity;

	DrawingSavedFinishRunnable(final DrawingActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	Toast toast = Toast.makeText(activity, activity.getString(R.string.app_lib_drawing_save_complete), Toast.LENGTH_SHORT);
		toast.show();
	    activity.finish();
	 }
}
