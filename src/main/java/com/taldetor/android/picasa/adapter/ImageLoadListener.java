/*
 * Callback that receives an ImageSetter once a download has decoded its bitmap.
 */
package com.taldetor.android.picasa.adapter;

public interface ImageLoadListener {
	public void onImageLoaded(ImageSetter setter);
}
