/*
 * Runnable that shows the short save-complete toast and nothing else. Unlike
 * DrawingSavedFinishRunnable, it does not finish the activity.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.widget.Toast;

class DrawingSavedToastRunnable implements Runnable {
	final DrawingActivity activity;

	DrawingSavedToastRunnable(final DrawingActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	Toast toast = Toast.makeText(activity, activity.getString(R.string.app_lib_drawing_save_complete), Toast.LENGTH_SHORT);
		toast.show();
	 }
}
