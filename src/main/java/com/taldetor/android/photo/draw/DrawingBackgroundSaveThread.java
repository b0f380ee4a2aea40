/*
 * Writes the current session image to device storage off the UI thread, then closes the activity's
 * progress dialog. The file name is a string resource, then the current time in milliseconds, then
 * .png, with no separator between the name and the time.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.util.BitmapUtils;

class DrawingBackgroundSaveThread extends Thread {
	final DrawingActivity activity;
	
	DrawingBackgroundSaveThread(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
	 	String imgName = activity.getString(R.string.drawingEmptyImageName) + String.valueOf(System.currentTimeMillis()) + ".png";
        try {
			FileInputStream input = new FileInputStream(activity.getSessionId());
			BitmapUtils.saveImage(activity.getApplicationContext(), null, imgName, input, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        // Dismissal runs even when the source file could not be opened, and any exception it
        // throws is swallowed.
        try{
        	activity.progressDialog.dismiss();
        } catch (Exception e){}
	}
}
