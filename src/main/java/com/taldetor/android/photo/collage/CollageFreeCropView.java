/*
 * Lets the user paint strokes over a photo to mark a region, then saves just that region as a PNG.
 * The constructor decodes the image, fits it above a toolbar band and makes resultBitmap, a copy
 * of the photo that each stroke erases with a CLEAR paint, so onDraw shows the red-tinted photo
 * through the erased parts. Strokes are stored in bitmap pixels, so undo and clearStrokes rebuild
 * the copy and replay the rest. With dragMode set, touches pan the frame instead, and saveCollage
 * masks the photo with the strokes and crops to their bounds.
 */
package com.taldetor.android.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.photo.MainActivity;

import java.io.File;
import java.util.ArrayList;

import garteto.ads.AdConfig;
import garteto.gesture.BitmapLoader;
import garteto.gesture.BitmapUtil;
import garteto.util.BitmapUtils;

public class CollageFreeCropView extends View {
    private int displayHeight;
    private float lastX;
    private float lastY;

    /**
     * Static, so it applies to every instance; when true, down and move events pan the frame and
     * an up event does nothing.
     */
    public static boolean dragMode = false;
    /**
     * Parallel lists: index i holds one finished stroke in bitmap pixels, the same stroke in
     * screen pixels, and the brush copied when it ended.
     */
    public ArrayList<Path> strokePaths = new ArrayList<Path>(20);
    private ArrayList<Path> displayPaths = new ArrayList<Path>(20);
    private ArrayList<Paint> strokePaints = new ArrayList<Paint>(20);
    private int strokeCount = 0;
    private Canvas maskCanvas = null;
    private Bitmap resultBitmap = null;
    public Bitmap sourceBitmap = null;
    public int bitmapWidth = 0;
    public int bitmapHeight = 0;
    /**
     * Screen pixels per bitmap pixel at zoom 1; touches map to the bitmap as (x - offsetX) / (zoom
     * * fitScale).
     */
    private float fitScale = 0.0f;
    private int displayWidth = 0;
    private String imagePath = null;
    private int sampleSize = 0;
    /**
     * Screen height not given to the image, kept below it; 30 instead of 80 when ads are off.
     */
    private int toolbarHeight = 80;
    

    // display coordinates of the crop frame (rect)
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * Where the bitmap is drawn on screen now; baseRect below keeps the zoom 1 frame that pinch
     * zoom is measured against.
     */
    private RectF cropRect = new RectF();
    private RectF baseRect = new RectF();
    private Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    private Paint strokePaint = null;
    private Paint overlayPaint = null;
    public float zoom = 1.0f;
    private float zoomStep = 0.25f;
    private float maxZoom = 20;
    private float minZoom = 1;
    private float minZoomAlt = 0.2f;
    
    private int zoomedWidth = 0;
    private int zoomedHeight = 0;

    private Path displayPath = new Path();
    private Path maskPath = new Path();

    private float dragStartX = 0;
    private float dragStartY = 0;
    private int strokeWidth = 30;

    public CollageFreeCropView(Context context, String path, int w, int h, int sampleSize) {
        super(context);

        if (!AdConfig.isEnabled()) {
        	toolbarHeight -= 50;
        }
        
        imagePath = path;
        this.sampleSize = sampleSize;

        // Must run first: the scaling below divides by the bitmapWidth and bitmapHeight it sets.
        loadSourceBitmap(w, h);

        // resize
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        float widthRatio = (float) screenWidth / bitmapWidth;
        float heightRatio = (float) (screenHeight - toolbarHeight) / bitmapHeight;
        // Screen 1080x1920, band 80 and bitmap 2000x1500 give ratios 0.54 and 1.227, so fitScale
        // is 0.54 and the display size 1080x810.
        fitScale = Math.min(widthRatio, heightRatio);

        displayWidth = (int) (bitmapWidth * fitScale);
		displayHeight = (int) (bitmapHeight * fitScale);
		
		resetView();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        // eraser
        strokePaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.RED);
        overlayPaint.setAlpha(80);

        // the bitmap to work on
        resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        // and the canvas
        maskCanvas = new Canvas(resultBitmap);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, new Paint());
    }

    private void loadSourceBitmap(int width, int height) {
    	Bitmap tmp = null;
		try {
			// If decoding throws, tmp stays null, so the copy below throws too and is caught,
			// leaving sourceBitmap null and both sizes 0.
			tmp = BitmapUtils.decodeSampledBitmap(imagePath, width, height, sampleSize);
			System.gc();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
        try {
        	sourceBitmap = tmp.copy(Bitmap.Config.ARGB_8888, true);
			bitmapWidth = sourceBitmap.getWidth();
			bitmapHeight = sourceBitmap.getHeight();
			if (tmp != sourceBitmap) {
				tmp.recycle();
			}
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
 
    public void zoomIn() {
    	zoom = zoom + zoomStep > maxZoom ? maxZoom : zoom + zoomStep;
    	applyZoom();
        invalidate();
    }
    
    public void zoomOut() {
    	float min = minZoom;
    	// While a frame is applied the floor drops from 1 to 0.2, so the image can shrink below
    	// its fitted size.
    	if (MainActivity.frameApplied) {
    		min = minZoomAlt;
    	}
    	
    	zoom = zoom - zoomStep < min ? min : zoom - zoomStep;
    	applyZoom();
        invalidate();
    }
    
    private void applyZoom() {
    	int oldZoomedWidth = zoomedWidth;
    	int oldZoomedHeight = zoomedHeight;
    	zoomedWidth = (int) (displayWidth * zoom);
        zoomedHeight = (int) (displayHeight * zoom);
        
        // Moves the corner by half the size change to keep the centre fixed: zoom 1 to 1.25 at
        // width 1080 gives 1350 and moves offsetX by -135.
        offsetX = offsetX + (oldZoomedWidth - zoomedWidth) / 2;
        offsetY = offsetY + (oldZoomedHeight - zoomedHeight) / 2;
        cropRect.set(offsetX, offsetY, offsetX + zoomedWidth, offsetY + zoomedHeight);
    }

    public void resetView() {
    	zoom = 1; 
    	zoomStep = 0.25f;
    	zoomedWidth = displayWidth;
		zoomedHeight = displayHeight;
		offsetX = (int)((getContext().getResources().getDisplayMetrics().widthPixels - displayWidth) / 2.0f);
        offsetY = (int)((getContext().getResources().getDisplayMetrics().heightPixels - toolbarHeight - displayHeight) / 2.0f);
        cropRect.set(offsetX, offsetY, offsetX + displayWidth, offsetY + displayHeight);
        
        baseRect.set(cropRect);
        invalidate();
    }
    
    // Takes over the frame left by a pinch gesture unless it exceeds the zoom limit.
    private void clampToBounds(float maxZoom) {
    	// With a baseRect width of 1080, a pinched width of 22000 gives 20.4 > 20, so the old
    	// offsets, size and zoom stay and the next pan or zoom rebuilds cropRect from them.
    	if (!(((cropRect.width() + 0.5f) / baseRect.width()) > maxZoom)) {
        	zoomedWidth = (int)(cropRect.width() + 0.5f);
            zoomedHeight = (int)(cropRect.height() + 0.5f);
            zoom = (float)zoomedWidth / baseRect.width();
            
         	offsetX = (int)(cropRect.left + 0.5f);
         	offsetY = (int)(cropRect.top + 0.5f);
        }
    }

    private void handleAction(int action, float x, float y) {
    	switch (action) {
	        case MotionEvent.ACTION_DOWN:
	            // Keeps the touch point relative to the corner so the frame follows the finger
	            // without jumping: down at 500 with offsetX 100 keeps 400, and a move to 650 sets
	            // offsetX to 250.
	            dragStartX = x - offsetX;
	            dragStartY = y - offsetY;
	            break;
	
	        case MotionEvent.ACTION_MOVE:
	            offsetX = (int) (x - dragStartX);
	            offsetY = (int) (y - dragStartY);
	            break;
	        }
        
        cropRect.set(offsetX, offsetY, offsetX + zoomedWidth, offsetY + zoomedHeight);    
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean handled = true;
        
        // The gesture helper sees the event only once BitmapLoader reports a loaded bitmap; when
        // it takes the event, clampToBounds adopts the frame it left and no painting or panning
        // happens.
        if (BitmapLoader.getInstance().isLoaded() && BitmapUtil.getInstance().handleTouch(event, cropRect, baseRect, maxZoom, minZoom)) {
    		clampToBounds(maxZoom);
            invalidate();
            handled = false;
    	}else {
	        
	        switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!dragMode) {

                        maskPath = new Path();
                        handled = startStroke(x, y);
                        redrawMask();
                        invalidate();
                        return handled;
                    }
                    else {
                		handleAction(event.getAction(), x, y);
                	}
	                break;

                case MotionEvent.ACTION_MOVE:
                    if (!dragMode) {

                        continueStroke(x, y, event);
                        redrawMask();
                        invalidate();
                    }
                    else {
                		handleAction(event.getAction(), x, y);
                	}
	                break;

                case MotionEvent.ACTION_UP:
	                if (!dragMode) {

	                    finishStroke(x, y);
	                    redrawMask();
	                    invalidate();
	                }
	                break;
	        }
    	}
        return handled;
    }

    private boolean startStroke(float x, float y) {
        displayPath.moveTo(x, y);
        // x 600, offsetX 60, zoom 1 and fitScale 0.54 give bitmap x (600 - 60) / 0.54 = 1000.
        float x1 = (x - offsetX) / (zoom * fitScale);
        float y1 = (y - offsetY) / (zoom * fitScale);
        
        maskPath.moveTo(x1, y1);
        lastX = x;
        lastY = y;

        return true;
    }

    private void continueStroke(float x, float y, MotionEvent event) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // Moves under 4 screen pixels on both axes are skipped without updating lastX and lastY,
        // so small moves add up until one axis reaches 4.
        if (dx >= 4 || dy >= 4) {
        	// Curves to the midpoint with the last point as control, smoothing the line; maskPath
        	// gets the same curve in bitmap pixels.
        	displayPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        	float x2 = ((lastX - offsetX) / (zoom * fitScale));
        	float y2 = ((lastY - offsetY) / (zoom * fitScale));
        	float x3 = ((x + lastX) / 2 - offsetX) / (zoom * fitScale);
        	float y3 = ((y + lastY) / 2 - offsetY) / (zoom * fitScale);
        	
            maskPath.quadTo(x2, y2, x3, y3);
            lastX = x;
            lastY = y;
        }
    }

    private void finishStroke(float x, float y) {
        // Copies, because maskPath is reset below; the paint copy fixes width, cap and join as
        // they are now.
        strokePaths.add(new Path(maskPath));
        displayPaths.add(new Path(displayPath));
        strokePaints.add(new Paint(strokePaint));
        strokeCount++;
        maskPath.reset();
    }

    public void undo() {
        if (strokePaths.size() == 0) {
            return;
        }
        
        strokeCount--;
        
        int index = strokePaths.size() - 1;
        strokePaths.remove(index);
        strokePaints.remove(index);
        displayPaths.remove(index);
        // Cleared pixels cannot be restored in place, so the working bitmap is rebuilt from the
        // photo and the remaining strokes are erased again.
        recreateMask();
        redrawMask();
        invalidate();
    }

    private void recreateMask() {
        // The same canvas is pointed at the new bitmap, so maskCanvas stays usable.
        resultBitmap.recycle();
        resultBitmap = null;
        resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        maskCanvas.setBitmap(resultBitmap);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, new Paint());
    }

    public void clearStrokes() {
        strokePaths = new ArrayList<Path>();
        strokePaints = new ArrayList<Paint>();
        displayPaths = new ArrayList<Path>();
        recreateMask();
        redrawMask();
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setStrokeStyle(int strokeStyleId) {
        switch (strokeStyleId) {
            case 1: // Rounded
                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                break;
            case 2: // Sharp
                strokePaint.setStrokeCap(Paint.Cap.SQUARE);
                strokePaint.setStrokeJoin(Paint.Join.ROUND);
                break;
        }
    }

    public String saveCollage() {
        Bitmap croppedBitmap = renderCroppedBitmap();
        // PNG keeps the transparent pixels outside the strokes; a null file gives a null return.
        File file = BitmapUtils.saveBitmapToFile(getResources().getString(2131230854),
                "collage_" + System.currentTimeMillis(), croppedBitmap, (Activity) getContext(), Bitmap.CompressFormat.PNG, false);

        String filePath = null;
        if (file != null) {
            filePath = file.getAbsolutePath();
        }
        croppedBitmap.recycle();
        return filePath;
    }

    /**
     * Strokes are drawn opaque into a transparent bitmap, then SRC_IN draws the photo only where
     * stroke pixels exist, cutting it to the painted area.
     */
    private Bitmap renderCroppedBitmap() {
        Bitmap tmpBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas tmCanvas = new Canvas(tmpBitmap);

        Path path = new Path();
        for (int i = 0; i < strokePaths.size(); ++i) {
            // This changes the stored paints; redrawMask sets CLEAR on them again before they next
            // erase.
            strokePaints.get(i).setAlpha(255);
            strokePaints.get(i).setXfermode(null);
            tmCanvas.drawPath(strokePaths.get(i), strokePaints.get(i));
            path.addPath(strokePaths.get(i));
        }
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        tmCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);

        RectF boundsRect = new RectF();
        path.computeBounds(boundsRect, true);
        // Adds 30 bitmap pixels per side: bounds 100 to 400 become 70 to 430, width 360. With no
        // strokes the bounds are all 0, giving a 60x60 transparent bitmap.
        boundsRect.set(boundsRect.left - 30, boundsRect.top - 30, boundsRect.right + 30,
                boundsRect.bottom + 30);

        Bitmap croppedBitmap = Bitmap.createBitmap((int) boundsRect.width(),
                (int) boundsRect.height(), Bitmap.Config.ARGB_8888);

        Canvas cropCanvas = new Canvas(croppedBitmap);
        cropCanvas.drawBitmap(tmpBitmap, -boundsRect.left, -boundsRect.top, new Paint());

        tmpBitmap.recycle();

        System.gc();
        return croppedBitmap;
    }

    private void redrawMask() {
        // draw current path
        strokePaint.setStrokeWidth(strokeWidth / zoom);
        // The whole current path is drawn again on every move; clearing pixels that are already
        // cleared changes nothing.
        maskCanvas.drawPath(maskPath, strokePaint);

        // draw previous paths
        for (int i = 0; i < strokePaths.size(); ++i) {
            strokePaints.get(i).setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            maskCanvas.drawPath(strokePaths.get(i), strokePaints.get(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (resultBitmap == null || sourceBitmap == null)
        	return;
        
        // Photo, then a red tint at alpha 80, then the working copy; its erased pixels let the
        // tinted photo show through.
        canvas.drawBitmap(sourceBitmap, null, cropRect, new Paint());
        canvas.drawRect(cropRect, overlayPaint);
        canvas.drawBitmap(resultBitmap, null, cropRect, bitmapPaint);
    }
    
    /**
     * Releases both bitmaps; onDraw then draws nothing.
     */
    public void recycleBitmaps() {
    	if (resultBitmap != null) {
    		resultBitmap.recycle();
    		resultBitmap = null;
    	}
    	
    	if (sourceBitmap != null) {
    		sourceBitmap.recycle();
    		sourceBitmap = null;
    	}
    	
    	maskCanvas = null;
    	
    	System.gc();
    }
}
