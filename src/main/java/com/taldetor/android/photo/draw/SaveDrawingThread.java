/*
 * Background thread that saves the session image and then shares it. It stops at once if
 * ensureLoggedIn returns false. It then copies the session file through BitmapUtils.saveImage,
 * passing the app_library_name_s string and a name built from a resource, an underscore, the time
 * in milliseconds and .png, then closes the progress dialog.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import garteto.social2.SocialIntents;
import garteto.util.BitmapUtils;

class SaveDrawingThread extends Thread {
	final DrawingActivity activity;
	
	SaveDrawingThread(final DrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
	   	if (!activity.ensureLoggedIn()) return;
		
	  	String imgName = activity.getString(R.string.drawingEmptyImageName) + "_" + System.currentTimeMillis() + ".png";

	  	File file = null;
        try {
            FileInputStream input = new FileInputStream(activity.getSessionId());
            file = BitmapUtils.saveImage(activity, activity.getResources().getString(R.string.app_library_name_s), imgName, input, false);
        } catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
        }

        // The null and isShowing checks skip dismissal when there is no visible dialog, and any
        // exception from dismiss is swallowed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try{
            	activity.progressDialog.dismiss();
            } catch (Exception e){}
        } 
	        
	    // file stays null when the session file could not be opened, because the catch only prints
	    // the trace, so no share is started then.
	    if (file != null) {
	    	SocialIntents.shareImage(activity, file.getAbsolutePath(), "Drawing");
	    }
	}
}
