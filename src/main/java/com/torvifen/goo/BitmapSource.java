package com.torvifen.goo;

import android.graphics.Bitmap;

/**
 * A producer of a result bitmap that can be stopped and released.
 */
public interface BitmapSource {
	void release();
	void stop();
	Bitmap getResultBitmap();
}
