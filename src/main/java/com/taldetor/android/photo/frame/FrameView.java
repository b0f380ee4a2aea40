/*
 * Shows a photo fitted to the screen under a frame artwork, lets the user drag, zoom and rotate
 * the photo, and saves the composed result as a PNG. The constructor loads the bitmap, fits and
 * centres it in bounds, sizes a ClipartSticker over it from the frame resource, and parses the
 * same resource as an SVG outline into the static framePath. onDraw and renderFrame both clip the
 * photo to framePath and draw the artwork on top. Touch, zoom and rotate calls change bounds,
 * size, position and rotationSteps, which renderFrame reads once to build the full-size output.
 */
package com.taldetor.android.photo.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import com.taldetor.android.photo.clipart.ClipartSticker;
import garteto.ads.AdConfig;
import garteto.s.SvgParser;
import garteto.gesture.BitmapLoader;
import garteto.gesture.BitmapUtil;
import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

public class FrameView extends View{

	private ClipartSticker clipArt;

	/**
	 * Static, so it is shared by every FrameView; it holds the frame outline in view coordinates,
	 * or in output coordinates after renderFrame, and is null when the photo fails to load.
	 */
	public static Path framePath = null;
	private Path frameShape = null;

	private int fitWidth = 0;
	private int fitHeight = 0;
	private int left = 0;
	private int top = 0;
	/**
	 * Factor from bitmap pixels to screen pixels that makes the whole bitmap fit; renderFrame
	 * divides by it to return to full resolution.
	 */
	private float fitScale = 0;

	private int screenWidth = 0;
	private int viewHeight = 0;

    private Bitmap frameBitmap = null;

    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    private RectF bounds = new RectF();
    private Paint shadePaint = new Paint();
	private RectF originalBounds = new RectF();

	private int curWidth = 0;
	private int curHeight = 0;

	/**
	 * Each rotate step turns the photo by 10 degrees; rotationSteps goes negative for
	 * counter-clockwise turns.
	 */
	private int rotationStep = 10;
	private int rotationSteps = 0;

    private float touchOffsetX = 0;
    private float touchOffsetY = 0;
    /**
     * Zoom relative to the fitted size, kept between minScale and maxScale in steps of scaleStep.
     */
    private float scale = 1f;

	private float scaleStep = 0.1f;
	private float maxScale = 4f;
	private float minScale = 0.2f;

	/**
	 * Height left free below the view; the constructor lowers it from 80 to 30 when ads are off.
	 */
	private int bottomBarHeight = 80;

    public FrameView(Context context, String framePath, int frameId, int smallBitmapWidth, int smallBitmapHeight, int sampleSize, int width, int height) {
        super(context);

		if(!AdConfig.isEnabled()){
			bottomBarHeight -= 50;
		}
        // The constructor's framePath parameter shadows the static field, so the field is named
        // through the class here.
        FrameView.framePath = new Path();
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        viewHeight = getContext().getResources().getDisplayMetrics().heightPixels - bottomBarHeight;

        try {
            frameBitmap = BitmapUtils.loadBitmap(framePath, smallBitmapWidth, smallBitmapHeight, sampleSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On a failed load both the bitmap and framePath stay null; onDraw then draws nothing and
        // renderFrame returns null.
        if(frameBitmap == null){
            FrameView.framePath = null;
            return;
        }
        bitmapWidth = frameBitmap.getWidth();
        bitmapHeight = frameBitmap.getHeight();
        // Example: a 1080 by 1920 screen less an 80 pixel bar leaves 1840; a 2000 by 1000 bitmap
        // gives min(0.54, 1.84) = 0.54, a 1080 by 540 fit, placed at left 0 and top 650.
        fitScale = Math.min((float)screenWidth/(float)bitmapWidth, (float)viewHeight/(float)bitmapHeight);
        fitWidth = (int)(bitmapWidth * fitScale);
        fitHeight = (int)(bitmapHeight * fitScale);
        curWidth = fitWidth;
        curHeight = fitHeight;
        left = (screenWidth - fitWidth)/2;
        top = (viewHeight - fitHeight)/2;

        shadePaint.setColor(0x99000000);
        bounds.set(left, top, left + fitWidth, top + fitHeight);
        originalBounds.set(bounds);
        // create the frame artwork, fitted and centered on the bitmap bounds
        setupClipArt(bounds.centerX(), bounds.centerY(), frameId);
        // Load the frame shape to draw the selected photo into the frame
        // First: Load the frame shape
        loadFrameShape(frameId);
        // Second: Update the frame shape to be inside the frame and get the path to the frame
        updatePath();
    }


    /**
     * Maps the parsed shape by the sticker's state: rotate about the sticker centre, then scale
     * about the origin, then translate. It needs setupClipArt and loadFrameShape first, and must
     * run again whenever the sticker moves or rescales.
     */
    private void updatePath(){
    	framePath.reset();
    	Matrix matrix = new Matrix();
    	matrix.postRotate(clipArt.rotation, clipArt.centerX, clipArt.centerY);
    	matrix.postScale(clipArt.scaleX, clipArt.scaleY);
    	matrix.postTranslate(clipArt.x, clipArt.y);
    	FrameView.framePath.addPath(frameShape, matrix);
    }

    /**
     * Sizes the artwork by the shorter fitted side: a 1080 by 540 fit gives 540 over the artwork
     * bitmap height, used on both axes, and the sticker is then centred on the given point.
     */
    private void setupClipArt(float centerX, float centerY, int resId){
    	clipArt = new ClipartSticker(getContext(), resId, null, 1, 1, false, null, null);

        float scale = 0;
        if(fitWidth <= fitHeight){
        	scale = fitWidth/(float)clipArt.bitmapWidth;
        }
        if(fitHeight < fitWidth){
        	scale = fitHeight/(float)clipArt.bitmapHeight;
        }
        clipArt.scaleX = scale;
        clipArt.scaleY = scale;
        clipArt.width = clipArt.bitmapWidth * scale;
        clipArt.height = clipArt.bitmapHeight * scale;

        clipArt.x = centerX - (clipArt.width/2);
        clipArt.y = centerY - (clipArt.height/2);
    }

    /**
     * The outline is read from SvgParser's static parsedPath straight after parse, before any
     * other parse can replace it.
     */
    private void loadFrameShape(int frameId){
    	SvgParser svgParser = new SvgParser();
    	svgParser.parse(getContext().getResources().openRawResource(frameId), "isFrame"); //$NON-NLS-1$
    	frameShape = SvgParser.parsedPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ToastUtils.clear();

        if(frameBitmap != null){
            // Draw full scale bitmap
            canvas.save();
            // Rotation is rotationSteps times 10 degrees about the centre of bounds, so -3 steps
            // gives -30 degrees.
            canvas.rotate(rotationSteps*rotationStep, bounds.centerX(), bounds.centerY());
            canvas.drawBitmap(frameBitmap, null, bounds, new Paint());
            canvas.restore();

            // Draw clip area
            canvas.save();
            // The second pass draws the same rotated photo limited to the frame outline; the
            // outline itself is not rotated.
            canvas.clipPath(framePath);
            canvas.rotate(rotationSteps*rotationStep, bounds.centerX(), bounds.centerY());
            canvas.drawBitmap(frameBitmap, null, bounds, new Paint());
            canvas.restore();

            // Draw frame artwork on top
            clipArt.selected = false;
            clipArt.draw(canvas, 0, 0, 1, new Paint());
        }
    }

    /**
     * Saves the render as a PNG named svg_frame_ plus the current milliseconds, in a location
     * named by a string resource, and returns its absolute path, or null when nothing was
     * rendered. The local framePath shadows the static field.
     */
    public String exportFrame() {
        String framePath = null;
        Bitmap renderedFrame = renderFrame();
        if(renderedFrame == null){
        	return framePath;
        }
        File frameFile = BitmapUtils.saveBitmap(getResources().getString(2131230854),
        										"svg_frame_"+System.currentTimeMillis(), //$NON-NLS-1$
        										renderedFrame,
        										(Activity)this.getContext(),
        										CompressFormat.PNG,
        										false);
        framePath = frameFile.getAbsolutePath();
        // The rendered bitmap is recycled once saved and must not be used afterwards.
        renderedFrame.recycle();

        return framePath;
    }

    /**
     * Builds the output at the bitmap's own resolution by dividing screen sizes and offsets by
     * fitScale. It can run only once: it recycles the photo, sets frameBitmap to null and rescales
     * the sticker and framePath, so onDraw then draws nothing and a second call returns null.
     */
    public Bitmap renderFrame() {
        ToastUtils.clear();
        if(frameBitmap == null){
        	return null;
        }

        Bitmap result = null;
        try {
        	// Canvas size is the artwork size in bitmap pixels plus 3, so a 540 pixel wide sticker
        	// at fitScale 0.5 gives 1083; on OutOfMemoryError one retry follows a gc request, and
        	// a second failure propagates.
        	result = Bitmap.createBitmap((int)(clipArt.width/fitScale)+3, (int)(clipArt.height/fitScale)+3, Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
        	System.gc();
        	result = Bitmap.createBitmap((int)(clipArt.width/fitScale)+3, (int)(clipArt.height/fitScale)+3, Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        boolean fail = false;

        // Draw rotated full scale bitmap
        int frameLeft = left;
        int frameTop = top;
        float frameWidth = curWidth;
        float frameHeight = curHeight;

        int dX = 0;
        int dY = 0;

        float centerX = 0;
        float centerY = 0;
        
        // On-screen photo size mapped back to bitmap pixels; 600 at fitScale 0.5 gives 1200.
        int fw = (int)((int)frameWidth/fitScale);
        int fh = (int)((int)frameHeight/fitScale);
        
        // dX and dY give the photo's top-left relative to the artwork's top-left on screen, then
        // are divided by fitScale to place the photo on the output canvas.
        if(clipArt.x != 0){
        	dX = (int) (frameLeft - clipArt.x);
        }else{
        	dX = frameLeft;
        }
        if(clipArt.y != 0){
        	dY = (int) (frameTop - clipArt.y);
        }else{
        	dY = frameTop;
        }
        
        frameLeft = (int)(dX/fitScale);
        frameTop = (int)(dY/fitScale);
        
        
        Bitmap scaledFrameBitmap = null;
        // The original bitmap is recycled only after scaling succeeds, so the fallback can still
        // draw it.
        try{
        	scaledFrameBitmap = BitmapUtils.scaleBitmap(frameBitmap, fw, fh);
        	frameBitmap.recycle();
        	frameBitmap = null;
        }catch(OutOfMemoryError e){
        	fail = true;
            scaledFrameBitmap = frameBitmap;

            float scale = Math.min((float)fw/(float)bitmapWidth, (float)fh/(float)bitmapHeight);
            canvas.save();
            canvas.scale(scale, scale, frameLeft, frameTop);
            e.printStackTrace();
        }

        centerX = fw/2 + frameLeft;
        centerY = fh/2 + frameTop;
        // Moves the sticker to the output origin and converts its scale and size to bitmap pixels,
        // so updatePath yields the outline in output coordinates.
        clipArt.x = 0;
        clipArt.y = 0;
        clipArt.scaleX = clipArt.scaleX / fitScale;
        clipArt.scaleY = clipArt.scaleY / fitScale;
        clipArt.width = clipArt.width / fitScale;
        clipArt.height = clipArt.height / fitScale;

        updatePath();

        if(!fail){
            // Draw clip area
	        canvas.save();
	        canvas.clipPath(framePath);
        }

        canvas.rotate(rotationSteps*rotationStep, centerX, centerY);
        canvas.drawBitmap(scaledFrameBitmap, frameLeft, frameTop, new Paint());

        // Undoes whichever save was made, the clip save or the fallback's scale save, so the
        // artwork is drawn unclipped and unscaled.
        canvas.restore();

        // Draw frame artwork on top
        clipArt.draw(canvas, 0, 0, 1, new Paint());
        // Frees the scaled bitmap, or the original in the fallback, leaving the view without a
        // photo.
        scaledFrameBitmap.recycle();
        frameBitmap = null;
        System.gc();
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // When BitmapUtil.onTouch returns true, bounds is taken as changed, so the derived fields
        // are resynced from it and drag handling is skipped.
        if (BitmapLoader.getInstance().isReady() && BitmapUtil.getInstance().onTouch(event, bounds, originalBounds, maxScale, minScale)) {
            resetBounds();
            invalidate();
            return false;
        }

        handleTouch(event.getAction(), x, y);

        return true;
    }

    public void resetBounds(){
    	// Rounds bounds back into the integer fields by adding 0.5 before truncation; scale
    	// becomes width over the fitted width, so 1620 over 1080 gives 1.5 and later zoom steps
    	// continue from there.
    	this.curWidth = (int) (bounds.width()+.5f);
        this.curHeight = (int) (bounds.height()+.5f);
        float addScale = curWidth/originalBounds.width();
        scale = addScale;
        this.left = (int) (bounds.left+.5f);
        this.top = (int) (bounds.top+.5f);
    }

    /**
     * Down stores the finger's offset from the photo's top-left, and move keeps that offset so the
     * photo follows without jumping; bounds is rebuilt and redrawn for every action.
     */
    private void handleTouch(int action, float x, float y){
    	switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.touchOffsetX = x - this.left;
				this.touchOffsetY = y - this.top;
				break;

			case MotionEvent.ACTION_MOVE:
				this.left = (int) (x - this.touchOffsetX);
				this.top = (int) (y - this.touchOffsetY);
				break;

			default:
				break;
		}
    	bounds.set(this.left, this.top, this.curWidth + this.left, this.curHeight + this.top);
    	invalidate();
    }

    /**
     * Clamps at maxScale, so 3.95 becomes 4.0 rather than 4.05.
     */
    public void zoomIn(){
        if (scale+scaleStep > maxScale) {
            scale = maxScale;
        } else {
        	scale += scaleStep;
        }
        applyScale();
    	invalidate();
    }

    /**
     * Clamps at minScale, so scale never drops below 0.2.
     */
    public void zoomOut(){
        if (scale-scaleStep < minScale) {
        	scale = minScale;
        } else {
        	scale -= scaleStep;
        }
        applyScale();
    	invalidate();
    }

	public void rotate(int direction){
		// 2 turns clockwise, 1 turns counter-clockwise
		if(direction == 2){
			this.rotationSteps++;
		}
		if(direction == 1){
			this.rotationSteps--;
		}
		invalidate();
	}

    /**
     * Resizes from the fitted size rather than the current size and shifts left and top by half
     * the change to keep the centre: going from 1080 to 1188 wide moves left by -54.
     */
    private void applyScale() {

        int ow = this.curWidth;
        int oh = this.curHeight;
        this.curWidth = (int)(this.fitWidth * scale);
        this.curHeight = (int)(this.fitHeight * scale);
        this.left += (ow - this.curWidth)/2;
        this.top += (oh - this.curHeight)/2;
        bounds.set(left, top, left + curWidth, top + curHeight);
    }
}
