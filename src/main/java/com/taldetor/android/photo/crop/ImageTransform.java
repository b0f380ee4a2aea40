package com.taldetor.android.photo.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Fits a bitmap to a target size by scaling it to cover the target and cutting the middle out.
 */
public class ImageTransform {

	/**
	 * Returns a targetWidth x targetHeight bitmap of the source's middle, scaled by the scaler so it
	 * covers the target. Without scaleUp a source smaller than the target is not enlarged: it is
	 * centred on a transparent target. With recycle the source is recycled when a new bitmap is
	 * returned.
	 */
	public static Bitmap transform(Matrix scaler, Bitmap source, int targetWidth, int targetHeight,
			boolean scaleUp, boolean recycle) {
		int width = source.getWidth();
		int height = source.getHeight();

		if (!scaleUp && (width < targetWidth || height < targetHeight)) {
			Bitmap target = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
			int left = Math.max(0, (width - targetWidth) / 2);
			int top = Math.max(0, (height - targetHeight) / 2);
			Rect from = new Rect(left, top, left + Math.min(targetWidth, width), top + Math.min(targetHeight, height));
			int x = (targetWidth - from.width()) / 2;
			int y = (targetHeight - from.height()) / 2;
			new Canvas(target).drawBitmap(source, from, new Rect(x, y, x + from.width(), y + from.height()), null);
			if (recycle) {
				source.recycle();
			}
			return target;
		}

		float scale = Math.max((float) targetWidth / width, (float) targetHeight / height);
		scaler.setScale(scale, scale);
		Bitmap scaled = Bitmap.createBitmap(source, 0, 0, width, height, scaler, true);

		int x = Math.max(0, (scaled.getWidth() - targetWidth) / 2);
		int y = Math.max(0, (scaled.getHeight() - targetHeight) / 2);
		Bitmap result = Bitmap.createBitmap(scaled, x, y, Math.min(targetWidth, scaled.getWidth()),
				Math.min(targetHeight, scaled.getHeight()));

		if (scaled != result && scaled != source) {
			scaled.recycle();
		}
		if (recycle && source != result) {
			source.recycle();
		}
		return result;
	}
}
