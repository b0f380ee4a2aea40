/*
 * Runnable that shows a short toast with the wallpaper-complete string and then finishes the
 * activity. The toast is shown before finish, so it stays up after the screen closes.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.widget.Toast;

class DrawingFinishToastRunnable implements Runnable {
	final DrawingActivity activity;
	
	DrawingFinishToastRunnable(final DrawingActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	Toast toast = Toast.makeText(activity, activity.getString(R.string.app_lib_drawing_set_as_wallpaper_complete), Toast.LENGTH_SHORT);
		toast.show();
	    activity.finish();
	 }
}
