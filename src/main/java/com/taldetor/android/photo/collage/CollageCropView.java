/*
 * Shows a picture fitted to the screen with a shaped crop selection, held by CropSelectionHelper,
 * that the user can move and resize. Each touch goes to the helper and triggers a redraw. Saving
 * converts the selection to bitmap pixels, draws the picture masked by the shape into a new bitmap
 * and writes it as a PNG.
 */
package com.taldetor.android.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.photo.R;

import java.io.File;

import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

public class CollageCropView extends View
{
	private Paint overlayPaint;

	private int cropWidth = 0;
	private int cropHeight = 0;
	private int imageLeft = 0;
	private int imageTop = 0;
	private float scale = 0;
	private int screenWidth = 0;
	private int screenHeight = 0;

	private Bitmap bitmap = null;

	private int bitmapWidth = 0;
	private int bitmapHeight = 0;

	private Rect cropRect = new Rect();

	public CropSelectionHelper cropHelper = null;

	private int lastLeft = 0;
	private int lastTop = 0;
	private int centerX = 0;
	private int centerY = 0;
    /**
     * Set while saving so onDraw paints nothing. It stays set after a successful crop, when the
     * helper is already in bitmap pixels.
     */
    private boolean finished = false;

	public CollageCropView(Context context, String path, int shapeId, int option, int maxImageSize, int fixedHeight, int defaultCropWidth, int defaultCropHeight) 
	{
		super(context);
		
		overlayPaint = new Paint();

		screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

		try {
			bitmap = BitmapUtils.decodeBitmap(path, option, maxImageSize, fixedHeight);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		// A picture that cannot be read closes the crop screen with the reading error.
		if (bitmap == null) {
			ToastUtils.show(context, R.string.gen_error_reading_image_msg);
			((Activity) context).finish();
			return;
		}

		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();

		// Fit scale example: a 1080x1920 screen and a 2000x1000 bitmap give scale min(0.54, 1.92)
		// = 0.54. That makes a 1080x540 image with imageLeft 0 and imageTop (1920 - 540) / 2 =
		// 690.
		scale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / (float)bitmapWidth, (float)getContext().getResources().getDisplayMetrics().heightPixels / (float)bitmapHeight);

		cropWidth = (int) (bitmapWidth * scale);
		cropHeight = (int)(bitmapHeight*scale);

		imageLeft = (screenWidth - cropWidth)/2;
		imageTop = (screenHeight - cropHeight)/2;

		overlayPaint.setColor(0x99000000);

		cropRect.set(imageLeft, imageTop, imageLeft + cropWidth, imageTop + cropHeight);

		centerX = (cropRect.left +cropRect.right)/2;
		centerY = (cropRect.top + cropRect.bottom)/2;

		// cropRect is where the picture is drawn and also the bounds the selection is kept inside.
		cropHelper = new CropSelectionHelper(getContext(), shapeId, cropRect, 200, centerX, centerY, true);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if(!finished && bitmap != null){
			canvas.drawBitmap(bitmap, null, cropRect, new Paint());

			// Dims the whole picture, then redraws it undimmed inside the clipped selection path,
			// so only the selection shows at full brightness.
			canvas.drawRect(cropRect, overlayPaint);

			canvas.save();
			canvas.clipPath(cropHelper.cropPath);        
			canvas.drawBitmap(bitmap, null, cropRect, new Paint());        
			canvas.restore();

			canvas.drawPath(cropHelper.cropPath, cropHelper.borderPaint);
			cropHelper.drawHandle(canvas);
		}
	}


	public String saveCroppedFile() {
		finished = true;

		Bitmap cropped = createCroppedBitmap();
		if(cropped == null) {
			finished = false;
			invalidate();
			return null;
		}
		else {
		    // Publishes the helper, already rescaled to bitmap pixels, through a static field
		    // before the file is written.
		    CollagePreviewActivity.sharedData = cropHelper;
		    File file = BitmapUtils.saveBitmap(getResources().getString(2131230854), 
			        "croped_" + System.currentTimeMillis(), cropped, (Activity) getContext(), Bitmap.CompressFormat.PNG, false);
		    
		    final String path = (file != null) ? file.getAbsolutePath() : null;
		    
		    cropped.recycle();
			return path;
		}
	}

	public Bitmap createCroppedBitmap() {
		Bitmap cropedBitmap = null;

		// Selection size in bitmap pixels: 200 screen pixels at scale 0.54 give 370. The new
		// bitmap is one pixel larger in each direction.
		int cropedImageWidth = (int) (Math.abs(cropHelper.displayWidth) / scale);
		int cropedImageHeight = (int) (Math.abs(cropHelper.displayHeight) / scale);

		if (cropedImageWidth != 0 && cropedImageHeight != 0)
		{
			// create a new bitmap with the desired target width & height
			cropedBitmap = Bitmap.createBitmap(cropedImageWidth + 1, cropedImageHeight + 1, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(cropedBitmap);

			int diffX = imageLeft;
			int diffY = imageTop;
			int displayX = cropHelper.flippedRect.left;
			int displayY = cropHelper.flippedRect.top;

			// Picture offset relative to the selection, in bitmap pixels. With imageLeft 0 and a
			// selection left of 440 at scale 0.54, xCrop is -814, so the selection's corner lands
			// at the bitmap origin.
			int xCrop = (int) ((diffX - displayX) / scale);
			int yCrop = (int) ((diffY - displayY) / scale);
			
			// Moves and rescales the helper to bitmap pixels at 0,0, so cropPath matches this
			// bitmap.
			cropHelper.zoom(scale);
			
			canvas.clipPath(cropHelper.cropPath);

			Paint paint = new Paint(Paint.DITHER_FLAG);
			paint.setAntiAlias(true);

			canvas.drawPath(cropHelper.cropPath, paint);

			// SRC_IN keeps picture pixels only where the path was just painted, so everything
			// outside the shape stays transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));        
			canvas.drawBitmap(bitmap, xCrop, yCrop, paint);   
		}

		return cropedBitmap;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Get the x and y coordinate that is touched
		float x = event.getX();
		float y = event.getY();

		// Handle touch event.
		boolean result = cropHelper.handleTouch(event);

		// Redraw.
		invalidate();

		return result;
	}
}
