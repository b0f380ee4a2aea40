package com.taldetor.android.photo.crop;

import com.taldetor.android.photo.R;

/**
 * The crop screen for platforms without Build.VERSION.SDK_INT; same work, its own layout.
 */
public class CropImageVer3 extends CropImage {

	@Override
	protected int layoutId() {
		return R.layout.sin_photo_crop_image_v3;
	}
}
