/*
 * Dialog button handler that saves to external storage only when that storage is mounted. It logs
 * which case applied and shows the sdcardError toast when storage is unavailable.
 */
package com.taldetor.android.photo.draw;

import com.taldetor.android.photo.R;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import com.taldetor.android.AppLog;
import garteto.util.ToastUtils;

class SdCardSaveClickListener implements DialogInterface.OnClickListener {
	final KaleidoscopeActivity activity;

	SdCardSaveClickListener(final KaleidoscopeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ){
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts. A read-only mount or any other state takes the error branch.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // We can read and write the media
		    Log.d(AppLog.TAG, "SDcard installed");
		    activity.saveToSdCard();
		} else {
			Log.d(AppLog.TAG, "No SDcard installed");
			ToastUtils.showToast(activity, R.string.sdcardError);
		}
	}
}
