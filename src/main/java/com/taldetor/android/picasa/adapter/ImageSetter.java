/*
 * Runnable that shows a downloaded bitmap in a given ImageView. It clears the view's image bitmap,
 * removing the placeholder, and sets the downloaded image as the view's background.
 */
package com.taldetor.android.picasa.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageSetter implements Runnable {

	public ImageView imageView;

	public Bitmap bitmap;

	public ImageSetter(ImageView imageView, Bitmap bitmap) {
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		BitmapDrawable d = new BitmapDrawable(bitmap);
		imageView.setImageBitmap(null);
		imageView.setBackgroundDrawable(d);
	}

}
