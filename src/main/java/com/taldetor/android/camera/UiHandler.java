/*
 * Runs on the main thread and applies what the worker posts: error alerts, gallery adapter setup
 * and refresh, and preview updates. DISPLAY_IMAGE and FILL_GALERY_ADAPTER both dismiss the
 * progress dialog and turn back on the gallery clicks that onItemClick switches off.
 */
package com.taldetor.android.camera;

import com.taldetor.android.photo.R;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Gallery;
import android.widget.ImageView;

import garteto.util.UpdateDialogs;

class UiHandler extends Handler {
	
	final static int ALERT = 1;
	final static int DISPLAY_IMAGE = 4;
	final static int FILL_GALERY_ADAPTER = 2;
	final static int SET_GALARY_ADAPTER = 3;
	
	final PhotoViewActivity activity;

	UiHandler(PhotoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case ALERT:
			// Set on every alert, so dismissing any error alert finishes the activity.
			activity.finishOnDismiss = true;
			// Skipped while the activity is finishing.
			if (!activity.isFinishing())
				activity.showDialog(1);
			break;
		case FILL_GALERY_ADAPTER:
			((GalleryAdapter)msg.obj).notifyDataSetChanged();
			
			((Gallery) activity.findViewById(R.id.cameraBottomPanel)).setOnItemClickListener(activity);
			UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
			
            break;
		case SET_GALARY_ADAPTER:
			((Gallery) activity.findViewById(R.id.cameraBottomPanel)).setAdapter((GalleryAdapter)msg.obj);
			((GalleryAdapter)msg.obj).notifyDataSetChanged();
			break;
		case DISPLAY_IMAGE:
			((ImageView) activity.findViewById(R.id.photo_view_new_image_preview)).setImageBitmap((Bitmap) msg.obj);			
			UpdateDialogs.dismissDialogSafely(activity, activity.progressDialog);
			((Gallery) activity.findViewById(R.id.cameraBottomPanel)).setOnItemClickListener(activity);
			
			break;
		default: 
			break;
		}
	}

}
