package com.taldetor.android.photo.picsinphoto;

import com.taldetor.android.photo.R;

import garteto.util.ToastUtils;

/** Tells the user that the picked image cannot be read; runs on the UI thread. */
class ImageNotFoundToast implements Runnable {
	final FirstActivity activity;

	ImageNotFoundToast(FirstActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		ToastUtils.showToast(activity, R.string.first_image_not_found);
	}
}
