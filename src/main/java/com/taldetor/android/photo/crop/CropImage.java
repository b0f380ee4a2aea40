/*
 * Loads the image already scaled and rotated, can look for a face to start the crop rectangle on,
 * and lets CropImageView edit the rectangle. Save cuts the rectangle out of the displayed bitmap,
 * can scale it, writes a JPEG to the cache folder and returns its path; discard returns canceled.
 * Subclasses change only the layout through layoutId, which onCreate calls before it looks up any
 * views.
 */
package com.taldetor.android.photo.crop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.os.Bundle;
import android.view.View;

import com.taldetor.android.AppLog;

import java.io.File;

import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

/**
 * Crop screen. Extras: imagePath, degree (rotation to apply first), width/height (largest size the
 * image is loaded at), aspectX/aspectY (fixed ratio when both are set), outputX/outputY (size of
 * the result when scale is true and both are set), noFaceDetection (false = start the rectangle on
 * a face). Returns "path" of the cropped JPEG and "degree" 0, the rotation being applied.
 */
public class CropImage extends Activity implements View.OnClickListener {

	protected CropImageView imageView;
	private int degree = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId());
		imageView = (CropImageView) findViewById(R.id.sin_photo_crop_image_view);
		findViewById(R.id.sin_photo_crop_image_save).setOnClickListener(this);
		findViewById(R.id.sin_photo_crop_image_discard).setOnClickListener(this);
		findViewById(R.id.sin_photo_crop_image_rotate).setOnClickListener(this);

		Intent intent = getIntent();
		// The bitmap is loaded at most width by height, 600 by 600 by default, and already turned
		// by degree, which is why the result reports degree 0.
		degree = intent.getIntExtra("degree", 0);
		int width = intent.getIntExtra("width", 600);
		int height = intent.getIntExtra("height", 600);
		Bitmap bitmap = BitmapUtils.loadScaledBitmap(intent.getStringExtra("imagePath"), width, height, degree);
		if (bitmap == null) {
			ToastUtils.showToast(this, R.string.crop_error);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// noFaceDetection defaults to true, so detection runs only when the caller passes false.
		RectF face = intent.getBooleanExtra("noFaceDetection", true) ? null : findFace(bitmap);
		imageView.setImage(bitmap, intent.getIntExtra("aspectX", 0), intent.getIntExtra("aspectY", 0), face);
	}

	protected int layoutId() {
		return R.layout.sin_photo_crop_image;
	}

	/**
	 * The square around the most confident face, or null when none is found.
	 */
	private RectF findFace(Bitmap bitmap) {
		try {
			// FaceDetector needs an even width and an RGB_565 bitmap, so a 601 px wide image is
			// squeezed to 600, which shifts face coordinates by less than a pixel.
			int w = bitmap.getWidth() & ~1;
			Bitmap faceBitmap = Bitmap.createScaledBitmap(bitmap, w, bitmap.getHeight(), false)
					.copy(Bitmap.Config.RGB_565, false);
			FaceDetector.Face[] faces = new FaceDetector.Face[1];
			int found = new FaceDetector(w, faceBitmap.getHeight(), 1).findFaces(faceBitmap, faces);
			if (found > 0 && faces[0] != null) {
				PointF mid = new PointF();
				faces[0].getMidPoint(mid);
				// The half side of the square is twice the eye distance: eyes 30 px apart around
				// (200, 150) give (140, 90, 260, 210).
				float r = faces[0].eyesDistance() * 2;
				return new RectF(mid.x - r, mid.y - r, mid.x + r, mid.y + r);
			}
		} catch (Exception e) {
			AppLog.error("CropImage", "face detection failed", e);
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sin_photo_crop_image_save:
				save();
				break;
			case R.id.sin_photo_crop_image_discard:
				setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.sin_photo_crop_image_rotate:
				// Rotation turns the bitmap currently shown rather than the file, and it resets
				// the rectangle without face detection.
				Bitmap rotated = BitmapUtils.rotateBitmap(imageView.getImage(), 90);
				Intent intent = getIntent();
				imageView.setImage(rotated, intent.getIntExtra("aspectX", 0), intent.getIntExtra("aspectY", 0), null);
				break;
		}
	}

	private void save() {
		RectF r = imageView.getCropRect();
		Bitmap source = imageView.getImage();
		// Coordinates are truncated to ints and each size is kept at least 1, because createBitmap
		// rejects a zero width or height.
		Bitmap cropped = Bitmap.createBitmap(source, (int) r.left, (int) r.top,
				Math.max(1, (int) r.width()), Math.max(1, (int) r.height()));
		int outputX = getIntent().getIntExtra("outputX", 0);
		int outputY = getIntent().getIntExtra("outputY", 0);
		// Scaling happens only when scale is true and both outputs are positive; otherwise the
		// crop keeps its own size.
		if (getIntent().getBooleanExtra("scale", false) && outputX > 0 && outputY > 0) {
			cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
		}
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		// If the write fails, an error toast is shown and the screen stays open.
		if (!BitmapUtils.saveBitmap(file, cropped, Bitmap.CompressFormat.JPEG, this)) {
			ToastUtils.showToast(this, R.string.crop_error);
			return;
		}
		Intent result = new Intent();
		result.putExtra("path", file.getAbsolutePath());
		result.putExtra("degree", 0);
		setResult(RESULT_OK, result);
		finish();
	}
}
