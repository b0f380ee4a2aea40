package com.torvifen.goo;

import android.graphics.Bitmap;

/**
 * Supplies the renderer with the bitmap to load and hears whether the texture loaded.
 */
public interface BitmapSource {
	Bitmap getBitmap();
	void onTextureLoaded();
	void onTextureLoadFailed();
}
