/*
 * Draws the bitmap scaled to fit and centred, shades everything outside the crop rectangle and
 * outlines the rectangle. The rectangle is kept in image pixels. onDraw builds the image-to-screen
 * matrix, and onTouchEvent reuses it to find the rectangle on screen and divides finger movement
 * by the fit scale. Until setImage is called, drawing and touches do nothing.
 */
package com.taldetor.android.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image fitted to the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it, dragging near its lower right corner resizes it (keeping the aspect ratio when one is
 * set). The rectangle is kept in image coordinates.
 */
public class CropImageView extends View {

	private Bitmap bitmap;
	private final RectF crop = new RectF();
	private int aspectX = 0;
	private int aspectY = 0;

	/**
	 * Set in onDraw and read when a touch starts, so a touch maps the rectangle with the transform
	 * from the last draw.
	 */
	private final Matrix matrix = new Matrix();
	private final Paint shade = new Paint();
	private final Paint frame = new Paint();
	private float lastX, lastY;
	private boolean resizing;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shade.setColor(0x99000000);
		frame.setColor(Color.YELLOW);
		frame.setStyle(Paint.Style.STROKE);
		frame.setStrokeWidth(3);
	}

	/**
	 * Sets the image and starts with a centred rectangle of 4/5 of it, or centred on the face
	 * rectangle when one is given.
	 */
	public void setImage(Bitmap bitmap, int aspectX, int aspectY, RectF face) {
		this.bitmap = bitmap;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		// Starts at 4/5 of each side, then shrinks the side that breaks the ratio: 1000 by 800 at
		// 1:1 gives 800 by 640, then 640 by 640.
		float w = bitmap.getWidth() * 4 / 5f;
		float h = bitmap.getHeight() * 4 / 5f;
		if (aspectX > 0 && aspectY > 0) {
			if (w * aspectY > h * aspectX) {
				w = h * aspectX / aspectY;
			} else {
				h = w * aspectY / aspectX;
			}
		}
		float cx = (face != null) ? face.centerX() : bitmap.getWidth() / 2f;
		float cy = (face != null) ? face.centerY() : bitmap.getHeight() / 2f;
		crop.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
		keepInside();
		invalidate();
	}

	public Bitmap getImage() {
		return bitmap;
	}

	/** The crop rectangle in image pixels. */
	public RectF getCropRect() {
		return new RectF(crop);
	}

	private void keepInside() {
		float dx = 0, dy = 0;
		// Shifts the rectangle back by the amount it overflows, then clips whatever still lies
		// outside when the rectangle is larger than the image.
		if (crop.left < 0) dx = -crop.left;
		if (crop.right > bitmap.getWidth()) dx = bitmap.getWidth() - crop.right;
		if (crop.top < 0) dy = -crop.top;
		if (crop.bottom > bitmap.getHeight()) dy = bitmap.getHeight() - crop.bottom;
		crop.offset(dx, dy);
		crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	private float scale() {
		// Fit scale: a 1080 by 1200 view and a 600 by 800 image give min(1.8, 1.5) = 1.5.
		return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || getWidth() == 0) {
			return;
		}
		float s = scale();
		float ox = (getWidth() - bitmap.getWidth() * s) / 2;
		float oy = (getHeight() - bitmap.getHeight() * s) / 2;
		matrix.setScale(s, s);
		matrix.postTranslate(ox, oy);
		canvas.drawBitmap(bitmap, matrix, null);
		RectF r = new RectF(crop);
		matrix.mapRect(r);
		float right = ox + bitmap.getWidth() * s;
		float bottom = oy + bitmap.getHeight() * s;
		canvas.drawRect(ox, oy, right, r.top, shade);
		canvas.drawRect(ox, r.bottom, right, bottom, shade);
		canvas.drawRect(ox, r.top, r.left, r.bottom, shade);
		canvas.drawRect(r.right, r.top, right, r.bottom, shade);
		canvas.drawRect(r, frame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float s = scale();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RectF r = new RectF(crop);
				matrix.mapRect(r);
				// A press within 40dp of the rectangle's lower right corner on both axes resizes
				// it; any other press moves it.
				float grip = 40 * getResources().getDisplayMetrics().density;
				resizing = Math.abs(event.getX() - r.right) < grip && Math.abs(event.getY() - r.bottom) < grip;
				break;
			case MotionEvent.ACTION_MOVE:
				// Dividing finger movement by the fit scale turns screen pixels into image pixels.
				float dx = (event.getX() - lastX) / s;
				float dy = (event.getY() - lastY) / s;
				if (resizing) {
					// Each side stays at least 16 image pixels, the height follows the width when
					// a ratio is set, and a size that would pass the image edge is dropped
					// entirely.
					float w = Math.max(16, crop.width() + dx);
					float h = Math.max(16, crop.height() + dy);
					if (aspectX > 0 && aspectY > 0) {
						h = w * aspectY / aspectX;
					}
					if (crop.left + w <= bitmap.getWidth() && crop.top + h <= bitmap.getHeight()) {
						crop.right = crop.left + w;
						crop.bottom = crop.top + h;
					}
				} else {
					crop.offset(dx, dy);
					keepInside();
				}
				invalidate();
				break;
		}
		// These are stored on every event, including the press, so the first move measures from
		// the press point; returning true keeps the move events coming.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
