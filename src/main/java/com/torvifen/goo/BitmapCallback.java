/*
 * Receives a bitmap once it has been produced and is ready.
 */
package com.torvifen.goo;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapReady(Bitmap bitmap);
}
