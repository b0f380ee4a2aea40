/*
 * Draws freehand strokes repeated around the view centre with rotational and mirror symmetry. Each
 * stroke is built as a path relative to its touch-down point and previewed in onDraw while the
 * finger moves. On lift, the stroke is recorded in three parallel history lists and drawn once
 * into a square off-screen bitmap. Undo rebuilds that bitmap from the history minus its last
 * entry. Saving scales and tiles the bitmap into a new PNG, as the dot view does.
 */
package garteto.drawing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.R;
import com.taldetor.android.photo.draw.KaleidoscopeActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import garteto.ads.AdConfig;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.ToastUtils;

public class KaleidoscopeView  extends View implements BrushTool 
{
	/**
	 * Last recorded point of the current stroke, relative to startX, startY.
	 */
	private float lastX,lastY;
	private Path currentPath;
	private Paint bitmapPaint,brushPaint; 

	private Bitmap bitmap = null;
	private Canvas canvas = null;

	private Bitmap savedBitmap = null;
	private Canvas savedCanvas = null;

	int  viewWidth        = 0;
	int  viewHeight       = 0;
	int  bitmapWidth      = 0;
	int  bitmapHeight     = 0;
	/**
	 * Symmetry centre in screen coordinates; drawSymmetric turns it into bitmap coordinates with
	 * the origin shift.
	 */
	float  centerX        = 0;
	float  centerY        = 0;

	private MaskFilter embossFilter;
	private MaskFilter blurFilter;

	private int alpha = 255;
	
	private int strokeWidth = 12;
	
	/**
	 * Toolbar allowance in dp: 100, or 50 without ads, converted to pixels in the constructor.
	 */
	private int toolbarOffset   = 100;	

	private int backgroundColor = Color.BLACK;
	
	private int undoCount = 0;

	public static int defaultSegments = 8;
	
	private float startX = 0;
	private float startY = 0;

	private int originX = 0;
	private int originY = 0;

	private int[] palette = {-6689536, -16711728, -65793, -395521, -16753298, -35840, -1310976, -13238528, -16726529,
			-14679942, -13172661, -12058587, -65287, -65450, -65516};

	
	public KaleidoscopeView(final Context c) {
		super(c);

		if (!AdConfig.isEnabled())
			toolbarOffset -= 50;
		
		toolbarOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toolbarOffset, c.getResources().getDisplayMetrics());

		brushPaint = new Paint();
		brushPaint.setAntiAlias(true);
		brushPaint.setDither(true);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		brushPaint.setStrokeWidth(8);		
		brushPaint.setColor(Color.GREEN);		

		viewHeight  = getContext().getResources().getDisplayMetrics().heightPixels - toolbarOffset;
		viewWidth   = getContext().getResources().getDisplayMetrics().widthPixels;

		// The bitmap is a square on the longer view side, so it still covers the view if width and
		// height swap; updateSize only recentres it. A 1080 x 1800 view gives an 1800 square with
		// originX -360 and originY 0.
		bitmapHeight = Math.max(viewWidth, viewHeight)+extraSize;
		bitmapWidth = bitmapHeight;
		
		originX = ((viewWidth-bitmapWidth)/2);
		originY = ((viewHeight-bitmapHeight)/2);
		
		centerX = viewWidth/2f;
		centerY = viewHeight/2f;
		
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		
		canvas = new Canvas(bitmap);

		currentPath = new Path();

		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
		blurFilter   = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
	}
	
	/**
	 * Recentres the bitmap and the symmetry centre for the current metrics without resizing or
	 * redrawing the bitmap.
	 */
	public void updateSize(){
		viewHeight  = getContext().getResources().getDisplayMetrics().heightPixels - toolbarOffset;
		viewWidth   = getContext().getResources().getDisplayMetrics().widthPixels;
		
		originX = ((viewWidth-bitmapWidth)/2);
		originY = ((viewHeight-bitmapHeight)/2);
		
		centerX = viewWidth/2f;
		centerY = viewHeight/2f;		

		invalidate();
	}

	/**
	 * The path starts at (0,0) and stores offsets from the touch-down point. drawSymmetric moves
	 * that origin to the centre, so every stroke begins at the centre wherever the finger went
	 * down.
	 */
	private void startStroke(float x, float y) {
		currentPath.reset();
		startX = x;
		startY = y;
		currentPath.moveTo(0,0);		
		lastX = 0;
		lastY = 0;
	}

	/**
	 * Adds a segment only after the finger moves 4 px on either axis, as a curve whose control
	 * point is the last point and whose end lies midway to the new point. From start (100, 100)
	 * and last (0, 0), a move to (110, 103) adds quadTo(0, 0, 5, 1.5) and sets last to (10, 3).
	 */
	private void continueStroke(float x, float y) {

		float dx = Math.abs(x - startX - lastX);
		float dy = Math.abs(y - startY - lastY);

		if (dx >= 4 || dy >= 4) {
			currentPath.quadTo(
					lastX, 
					lastY, 
					(x-startX + lastX)/2f, 
					(y-startY + lastY)/2f);

			lastX = x-startX;
			lastY = y-startY;
		}
	}

	/**
	 * The stored alpha is reapplied because setting an opaque colour on a Paint also sets its
	 * alpha to 255.
	 */
	private void randomizeColor(){
		Random r = new Random();
		Color c = new Color();
		
		brushPaint.setColor(c.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
		brushPaint.setAlpha(alpha);
	}

	/**
	 * Commits the finished stroke to the bitmap, shifted by the bitmap origin, then clears the
	 * path so the preview disappears.
	 */
	private void renderCurrentPath() {
		drawSymmetric(currentPath, brushPaint, segments, canvas, originX, originY);
		currentPath.reset();
	}

	// Draws the path rotated once per segment, plus a mirrored copy of each
	void drawSymmetric(Path path, Paint paint, int segsCount, Canvas canvas, int shiftX, int shiftY) {
		// The angle step uses integer division, and the first copy sits one step in: 8 segments
		// give 45, 90, …, 360, and 7 give steps of 51 ending at 357. Each step draws a plain copy
		// and a copy flipped horizontally, so a stroke appears 2 × segsCount times.
		int degrees = 0;
		for (int i = 0; i < segsCount ; i++) {			
			degrees += 360 / segsCount;

			canvas.save();
			// For the bitmap, centre 540 with originX -360 maps to 900, the middle of an 1800
			// square; the screen preview passes a shift of 0.
			canvas.translate(centerX-shiftX, centerY-shiftY);
			canvas.rotate(degrees);
			canvas.drawPath(path, paint);
			canvas.restore();

			canvas.save();
			canvas.translate(centerX-shiftX, centerY-shiftY);
			canvas.scale(-1, 1);
			canvas.rotate(degrees);
			canvas.drawPath(path, paint);
			canvas.restore();
		}
	}

	/**
	 * Parallel histories with one entry per finished stroke (path, paint and segment count), so
	 * undo redraws each stroke as it was.
	 */
	private ArrayList pathHistory = new ArrayList();
	private ArrayList paintHistory = new ArrayList();
	private ArrayList segmentHistory = new ArrayList();

	private void saveStroke() {
		// Copies are stored because currentPath is reset after rendering and brushPaint keeps
		// changing.
		pathHistory.add(new Path(currentPath));
		paintHistory.add(new Paint(brushPaint));
		segmentHistory.add(segments);
		undoCount++;
	}

	/**
	 * Rebuilds from a blank bitmap, redraws every stroke except the newest, then removes the
	 * newest from all three lists. There must be at least one entry.
	 */
	private void undoStroke() {
		recreateBitmap();
		int pathsInHistory = pathHistory.size()-1;
		for (int i = 0; i < pathsInHistory ; i++) {

			drawSymmetric((Path)pathHistory.get(i), (Paint)paintHistory.get(i), (Integer)segmentHistory.get(i), canvas, originX, originY);
		}
		pathHistory.remove(pathsInHistory);
		paintHistory.remove(pathsInHistory);
		segmentHistory.remove(pathsInHistory);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the save panel is shown, touches are declined and nothing is drawn.
		if(KaleidoscopeActivity.savePanelShown) return false;
		
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN : 
			if(KaleidoscopeConfig.isFirstRun)
				randomizeColor();
			startStroke(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE: 
			continueStroke(x, y);
			invalidate();
				break;
		case MotionEvent.ACTION_UP: 
			// saveStroke must run before renderCurrentPath, because renderCurrentPath resets the
			// path that saveStroke copies.
			saveStroke();
			renderCurrentPath();
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Layers: background colour, a small centre marker, the committed bitmap at its origin, then
	 * the live stroke. The bitmap holds only strokes, so the background colour can change without
	 * a redraw.
	 */
	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null){
			canvas.drawColor(backgroundColor);
			canvas.drawCircle(centerX, centerY, 5, brushPaint);
			canvas.drawBitmap(bitmap,originX, originY, bitmapPaint);
			drawSymmetric(currentPath, brushPaint, segments, canvas, 0, 0);
	    }
    }
	
	/**
	 * Follows the same save flow as the dot view; the host context must be a KaleidoscopeActivity.
	 */
	public void saveImage()
	{
		if (!FileCache.isAvailable())
		{
			ToastUtils.show((Activity)getContext(),  getContext().getString(R.string.card_make_save_error));   	
		}
		else {		

			buildTiledBitmap();

			String defaultName = "recent_"+System.currentTimeMillis();

			String draftName = AppSettings.getInstance().getSaveName()!=null?AppSettings.getInstance().getSaveName():defaultName;

			File newFile = savedBitmap == null ? null : BitmapUtils.saveBitmap(
					getResources().getString(R.string.card_make_save_to_gallery_text), draftName, savedBitmap,(Activity)getContext(), Bitmap.CompressFormat.PNG, false);

			if (savedBitmap != null) {
				savedBitmap.recycle();
				savedBitmap = null;
			}

			if (newFile == null) {
		        ToastUtils.show((Activity)getContext(), getContext().getString(R.string.card_make_error_save_failed));
			} else {

				String thumbPath = newFile.getAbsolutePath();

				AppSettings.getInstance().setSavedPath(thumbPath);

				((KaleidoscopeActivity) getContext()).preferences.setRecentImagePath(thumbPath);

			}

		}
	}

	/**
	 * Tiles are square because the bitmap is square. An 1800 bitmap with 2 columns (canvasHeight),
	 * 3 rows (canvasWidth) and gap 10 (canvasRotation) gives 600 px tiles and a 1210 x 1820
	 * output. Both counts must be at least 1.
	 */
	private void buildTiledBitmap() 
	{	
		int numCols = KaleidoscopeActivity.canvasHeight;
		int numRows = KaleidoscopeActivity.canvasWidth;
		int spacing = KaleidoscopeActivity.canvasRotation;
		int scale = Math.min(bitmap.getWidth()/numCols, bitmap.getWidth()/numRows);
		Bitmap resizedBitmap;
		if(numCols == 1 && numRows == 1) {
			resizedBitmap = bitmap;
		} else {
			resizedBitmap = Bitmap.createScaledBitmap(bitmap, scale, scale, true);
		}

		int w = Math.abs(numCols*scale+spacing*(numCols-1));
		int h = Math.abs(numRows*scale+spacing*(numRows-1));

		float factor = 1;

		try {
			savedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			// retry up to twice with a smaller bitmap
			for(int i=2; i!=0; --i)
			{
				System.gc();

				// Retries divide both sides by 1.5 and then by 2.0: the example becomes 806 x
				// 1213, then 605 x 910.
				factor+=0.5f;

				try {
					savedBitmap = Bitmap.createBitmap((int) (w/factor),(int) ( h/factor), Bitmap.Config.ARGB_8888);
				}
				catch (OutOfMemoryError oom)
				{
					continue;
				}

				break;
			}

			AppLog.error(e.toString());	
		}

		if (savedBitmap == null) {
			if (resizedBitmap != bitmap && resizedBitmap != null)
				resizedBitmap.recycle();
			return;
		}

		Canvas canvasTemp = new Canvas(savedBitmap);

		int color =(Integer) backgroundColor;
		canvasTemp.drawColor(color);

		if(factor != 1)
		{
			int nw = (int)(resizedBitmap.getWidth()/factor);
			int nh = (int)(resizedBitmap.getHeight()/factor);

			Bitmap scaledBitmap = Bitmap.createScaledBitmap(resizedBitmap, nw, nh, true);

			if (resizedBitmap != bitmap && resizedBitmap != null)
				resizedBitmap.recycle();	

			resizedBitmap = scaledBitmap;	
		}

		for(int i = 0; i < numCols; ++i)
		{
			for(int j = 0; j < numRows; ++j)
			{
				// Positions are truncated to whole pixels after dividing by factor; in the
				// example, columns sit at x 0 and 610, and rows at y 0, 610 and 1220.
				canvasTemp.drawBitmap(resizedBitmap, (int)(i * (scale+spacing) / factor), (int)(j * (scale+spacing) / factor), new Paint());
			}
		}

		if (resizedBitmap != bitmap && resizedBitmap!= null)
		{
			resizedBitmap.recycle();
		}

	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
		brushPaint.setAlpha(alpha);
	}

	public Paint getPaint() {
		return brushPaint;
	}

	/**
	 * The stored alpha is reapplied because an opaque colour would reset it to 255.
	 */
	public void setColor(int color) {
		brushPaint.setColor(color);
		brushPaint.setAlpha(alpha);
	}

	public void release() {
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		canvas = null;
		savedCanvas = null;
	}

	/**
	 * Clears all stroke history and resets the background to black along with the bitmap, leaving
	 * nothing to undo.
	 */
	public void resetBitmap() {
		pathHistory = new ArrayList();
		paintHistory = new ArrayList();
		segmentHistory = new ArrayList();		
		backgroundColor = 0xff000000;
		undoCount = 0;
		recreateBitmap();
		invalidate();
	}
	
	/**
	 * The bitmap and canvas must still exist; the canvas is pointed at the new blank bitmap so
	 * later draws land in it.
	 */
	private void recreateBitmap() {
		bitmap.recycle();
		bitmap = null;
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
	}

	public void useEmbossFilter() {

		// Compared by identity, because the filter instance created in the constructor is reused.
		if (brushPaint.getMaskFilter() != embossFilter) {
			brushPaint.setMaskFilter(embossFilter);
		}

		brushPaint.setAlpha(alpha);
	}

	public void useBlurFilter() {

		if (brushPaint.getMaskFilter() != blurFilter) {
			brushPaint.setMaskFilter(blurFilter);
		}

		brushPaint.setAlpha(alpha);
	}

	public void useNoFilter() {
		
		brushPaint.setMaskFilter(null);
		brushPaint.setAlpha(alpha);
	}
	
	/**
	 * Segment count used for new strokes; strokes already recorded keep their own count in
	 * segmentHistory.
	 */
	private int segments = 8;
	
	// Above 12, use the next count up to 24 that divides 360 evenly
	public void setSegments(int segs) {
		// 13 becomes 15, 17 becomes 18 and 21 becomes 24. Above 24 the loop never runs and
		// segments keeps its previous value. defaultSegments stores the requested number, not the
		// adjusted one.
		if(segs > 12)
		{
			for(int i=segs;i<=24;i++)
			{
				if(360 % i == 0)
				{
					segments = i;
					break;
				}
			}
		}
		else
		{
			segments = segs;
		}

		defaultSegments = segs;
	
	}
	
	public void setStrokeWidth(int width){
		// A zero alpha is raised to full, so a width change never leaves the brush fully
		// transparent.
		if(alpha == 0)
			alpha = 255;

		brushPaint.setAlpha(alpha);
		strokeWidth = width;
		brushPaint.setStrokeWidth(strokeWidth);
	}
	
	/**
	 * Ignores the call when there is no history; otherwise decrements undoCount and rebuilds
	 * without the newest stroke.
	 */
	public void undo() {
		
		if(pathHistory.size() == 0) {
			return;
		}
		
		undoCount--;

		undoStroke();
	}
	
	/**
	 * Added to the longer view side when sizing the bitmap. Field initialisers run before the
	 * constructor body, so it is already 0 there.
	 */
	private int extraSize = 0;
	
	public void onIntParams(String key, int v, int value) {

	}

	public void onRectChanged(String key, int l, int t, int r, int b, int value) {

	}

	public void onMapChanged(String key, int p, HashMap segPoints) {}

	public void onResume() {}

	public void onValueChanged(String key, int value) {	}
	
	public void setMirrorMode(int mode){
		KaleidoscopeActivity.drawingType = mode;
	}

	public float getScale()
	{
		return 1.0f;
	}

	public int getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public void onPause() {
		
	}
	
	/**
	 * Only the field changes; onDraw paints it behind the bitmap, so existing strokes stay.
	 */
	public void setCanvasBackgroundColor(int backgroundColor){
		this.backgroundColor = backgroundColor;
		invalidate();
	}
	
}
