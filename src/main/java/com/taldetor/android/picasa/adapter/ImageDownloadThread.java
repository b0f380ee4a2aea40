/*
 * Thread that downloads one photo's image over HTTP, decodes it into a bitmap, and passes the
 * listener an ImageSetter that pairs the bitmap with the target ImageView. The download begins as
 * soon as the object is built. An IOException is printed and no setter is delivered.
 */
package com.taldetor.android.picasa.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import garteto.picasa.Quad;

public class ImageDownloadThread extends Thread {
	Quad photo;

	ImageLoadListener listener;

	ImageView imageView;

	final PhotoAdapter adapter;

	public ImageDownloadThread(PhotoAdapter adapter, Quad photo,
			ImageLoadListener listener, ImageView imageView) {

		this.adapter = adapter;
		this.photo = photo;
		this.listener = listener;
		this.imageView = imageView;
		// Starting inside the constructor means creating the object is enough; calling start()
		// again would throw IllegalThreadStateException.
		start();
	}

	public void run() {
		try {
			// The fourth element of the photo record is used as the image URL.
			URL imageUrl = new URL(photo.getFourth());
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			try {
				conn.connect();

				InputStream in = conn.getInputStream();
				ImageSetter setter;
				// The stream is closed and the connection released in finally blocks, so both
				// happen even when decoding or the callback throws.
				try {
					setter = new ImageSetter(imageView, BitmapFactory
							.decodeStream(in));
				} finally {
					in.close();
				}

				listener.onImageLoaded(setter);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
