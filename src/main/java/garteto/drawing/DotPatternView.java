/*
 * Draws a glowing dot pattern into an off-screen bitmap as the finger moves. Touch-down fixes a
 * reference point and a colour. Each move then stamps eight reflections of the finger's offset
 * from that point around every anchor point of the current layout. Before each stamp, a faint wash
 * in the background colour is painted over the whole bitmap, so older dots slowly fade into
 * trails. The constructor sets up the bitmap, its canvas and the layout as shared state, and
 * onDraw only copies the bitmap to the screen. Saving scales and tiles the bitmap into a new PNG
 * image.
 */
package garteto.drawing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.R;
import com.taldetor.android.photo.draw.KaleidoscopeActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import garteto.ads.AdConfig;
import garteto.util.BitmapUtils;
import garteto.util.FileCache;
import garteto.util.ToastUtils;

public class DotPatternView extends View implements BrushTool {
	
	public static boolean enabled = true;
	public static int defaultSegments = 8;
	
	/**
	 * Number of anchor points in use: 1 to 5 for a fixed layout, or 6 in auto mode until the next
	 * touch-down picks 1 to 5.
	 */
	private int pointCount   = 5;
	/**
	 * Anchor coordinates in bitmap space, one row per point; drawing reads only the first
	 * pointCount rows.
	 */
	private float points[][] = new float[15][2];
	
	private float touchX;
	private float touchY;
	
	private Paint brushPaint  = new Paint();
	
	private float scale;
	/**
	 * Dot size multiplier passed to drawDot; updatePattern moves it by 0.1 per move, between about
	 * 1 and 3.
	 */
	private float radius = 2.0f;
	
	private int currentColor;
	private int lastColor = 0xff000000;
	
	/**
	 * Set by setColor to stop the per-move colour drift; it is cleared only by a first-run
	 * touch-down.
	 */
	private boolean  colorLocked   = false;
	/**
	 * Direction flags for the size walk and the per-channel colour walks in updatePattern; each
	 * flag flips when its value hits a bound.
	 */
	private boolean  radiusGrowing = false;
	private boolean  redRising = false;
	private boolean  greenRising = false;
	private boolean  blueRising = false;
	
	private Paint backgroundPaint;
	
	private Paint  centerPaint;
	
	private Bitmap bitmap         = null;
	private Canvas canvas         = null;
	private Bitmap savedBitmap    = null;
	private Canvas savedCanvas    = null;
	private int    viewWidth      = 0;
	private int    viewHeight     = 0;
	private int    bitmapWidth    = 0;
	private int    bitmapHeight   = 0;
	/**
	 * Position of the bitmap inside the view. It is zero at construction because the bitmap is
	 * created at view size, and updateSize recomputes it when screen metrics change.
	 */
	private int    offsetX        = 0;
	private int    offsetY        = 0;
	
	private int toolbarHeight = 90;

	private boolean autoMode = false;
	
	private int backgroundColor;
	
	public DotPatternView(Context c) {
		
		super(c);
		
		backgroundColor = 0xff000000;
		
		// Without ads the allowance drops to 40 dp; at density 2 that is 80 px instead of 180 px.
		if (!AdConfig.isEnabled())
			toolbarHeight -= 50;
		
		toolbarHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toolbarHeight, c.getResources().getDisplayMetrics());

		viewHeight   = c.getResources().getDisplayMetrics().heightPixels - toolbarHeight;
		viewWidth    = c.getResources().getDisplayMetrics().widthPixels;
		// The bitmap takes the screen width and the height left after the toolbar, and its size
		// never changes afterwards.
		bitmap       = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
		canvas       = new Canvas(bitmap);	
		bitmapWidth  = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
    	offsetX      = (viewWidth-bitmapWidth)/2;
		offsetY      = (viewHeight-bitmapHeight)/2;
		// Must come after the bitmap size fields are set, because every layout is computed from
		// bitmapWidth and bitmapHeight.
		applyLayout();
		brushPaint   = new Paint();
		
		backgroundPaint = new Paint();
		
		backgroundPaint.setColor(backgroundColor);
		// At alpha 2 each wash is nearly transparent, so a dot takes many moves to fade away.
		backgroundPaint.setAlpha(2);
		
		centerPaint = new Paint();
		centerPaint.setColor(0xffffffff);
		centerPaint.setAntiAlias(true);
	}
	
	/**
	 * Recentres the existing bitmap without resizing it; for example, a 1080 x 1640 bitmap in a
	 * 1920 x 800 view gets offsetX 420 and offsetY -420.
	 */
	public void updateSize(){
		viewHeight   = getContext().getResources().getDisplayMetrics().heightPixels - toolbarHeight;
		viewWidth    = getContext().getResources().getDisplayMetrics().widthPixels;
    	offsetX      = (viewWidth-bitmap.getWidth())/2;
		offsetY      = (viewHeight-bitmap.getHeight())/2;
	}
	
	/**
	 * Any pointCount other than 1 to 5, such as 6 in auto mode, leaves the points array unchanged.
	 */
	private void applyLayout()
	{
		if(pointCount == 1)
		{
			layoutOne();
		}
		else if(pointCount == 2)
		{
			layoutTwo();
		}
		else if(pointCount == 3)
		{
			layoutThree();
		}
		else if(pointCount == 4)
		{
			layoutFour();
		}
		else if(pointCount == 5)
		{
			layoutFive();
		}
	}
	
	private void layoutOne()
	{
		pointCount = 1;
		points[0][0] = (bitmapWidth)/2;
		points[0][1] = (bitmapHeight)/2;
	}
	
	private void layoutTwo()
	{
		pointCount = 2;
		// Integer division happens before the float store: a width of 1080 puts the anchors at x
		// 360 and 720.
		points[0][0] = (bitmapWidth)/3;
		points[0][1] = (bitmapHeight)/2;
		
		points[1][0] = (bitmapWidth)*2/3;
		points[1][1] = (bitmapHeight)/2;
	}
	
	private void layoutFour()
	{
		pointCount = 4;
		
		// The quarter points, listed top-right, top-left, bottom-right, bottom-left.
		points[0][0] = bitmapWidth*3/4;
		points[0][1] = bitmapHeight/4;
		
		points[1][0] = bitmapWidth/4;
		points[1][1] = bitmapHeight/4;
		points[2][0] = bitmapWidth*3/4;
		points[2][1] = bitmapHeight*3/4;
		
		points[3][0] = bitmapWidth/4;
		points[3][1] = bitmapHeight*3/4;
	}
	
	private void layoutFive() {
		pointCount = 5;
		
		// The four quarter points of layoutFour, plus the centre as point 0.
		points[0][0] = (bitmapWidth)/2;
		points[0][1] = (bitmapHeight)/2;
		
		points[1][0] = (bitmapWidth)/4;
		points[1][1] = (bitmapHeight)/4;
		points[2][0] = (bitmapWidth)*3/4;
		points[2][1] = (bitmapHeight)*3/4;
		
		points[3][0] = (bitmapWidth)/4;
		points[3][1] = (bitmapHeight)*3/4;
		points[4][0] = (bitmapWidth)*3/4;
		points[4][1] = (bitmapHeight)/4;	
	}

	private void layoutThree() {
		pointCount = 3;
		
		// A triangle: one point a third of the way down the centre line, and two at two-thirds
		// height, each a quarter in from its side.
		points[0][0] = (bitmapWidth)/2;
		points[0][1] = (bitmapHeight)/3;
		
		points[1][0] = (bitmapWidth)/4;
		points[1][1] = (bitmapHeight)*2/3;
		points[2][0] = (bitmapWidth)*3/4;
		points[2][1] = (bitmapHeight)*2/3;	
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background colour goes down first because the bitmap may not cover the whole view
		// after updateSize.
		canvas.drawColor(backgroundColor);
		canvas.drawBitmap(bitmap, offsetX, offsetY, new Paint());
		super.onDraw(canvas);
	}
	
	/**
	 * Called on touch-down. Stores the point that later moves are measured from, picks a random
	 * layout in auto mode, and chooses the stroke colour.
	 */
	public void setTouchPoint(float x, float y)
	{
		touchX = x;
		touchY = y;
		
		Random random = new Random();
		
		if(autoMode)
		{
			pointCount = random.nextInt(5)+1;
			applyLayout();
		}
		
		if(KaleidoscopeConfig.isFirstRun)
		{
		
			colorLocked = false;
			
			int r=0,g=0,b=0;
			
			// pick random colors until one is bright enough
			while(true)
			{
				// Each channel is drawn from 0 to 254, and dark picks are rejected: 100, 100, 100
				// sums to 300 and is drawn again, while 150, 100, 80 sums to 330 and is kept.
				r = random.nextInt(255);
				g = random.nextInt(255);
				b = random.nextInt(255);

				if((r+g+b) >= 320)
					break;
				
			}
						
			currentColor = Color.rgb(r, g, b);
		}
		else
		{
			// Outside the first run, the colour from setColor is restored on every touch-down.
			currentColor = lastColor;
			brushPaint.setColor(lastColor);
		}
		
		invalidate();
	}
	
	/**
	 * Stamps one dot. Two filled discs at alpha 5, with radii 20 and 10 times scale, make a faint
	 * glow. A ring at alpha 60 and radius 8 outlines them, and centerPaint adds a white core of
	 * radius 2. The method leaves pt's style, alpha and width changed.
	 */
	private void drawDot(float x, float y, float scale, Paint pt)
	{
		pt.setStyle(Paint.Style.FILL);
		pt.setAlpha(5);
		pt.setAntiAlias(false);
		canvas.drawCircle(x, y, 20*scale, pt);
		canvas.drawCircle(x, y, 10*scale, pt);
		pt.setAlpha(60);
		pt.setStyle(Paint.Style.STROKE);
		pt.setStrokeWidth(1*scale);
		pt.setAntiAlias(true);
		canvas.drawCircle(x, y, 8*scale, pt);
		canvas.drawCircle(x, y, 2*scale, centerPaint);
	}
	
	/**
	 * Handles one move: steps the dot size, washes the bitmap, drifts the colour unless it is
	 * locked, then stamps every anchor. vx, vy is the offset from the move point back to the
	 * touch-down point, so the dots spread out from the anchors as the finger moves away.
	 */
	public void updatePattern(float x, float y)
	{
		// Starting from 2.0, the radius falls 0.1 per call until it is no longer above 1, then
		// rises 0.1 per call until it reaches about 3. Both checks run on every call, so the
		// direction flips in the same call that hits a bound.
		if(radius < 3 && radiusGrowing)
		{
			radius += 0.1;
		}
		else
		{
			radiusGrowing = false;
		}
		
		if(radius > 1 && !radiusGrowing)
		{
			radius -= 0.1;
		}
		else
		{
			radiusGrowing = true;
		}
		
		
		scale = 1;
		
		if(pointCount == 1 || pointCount == 2)
			scale = 1;
		
		float vx = (this.touchX-x)/scale;
		float vy = (this.touchY-y)/scale;
		
		int red   = Color.red(currentColor);
		int blue  = Color.blue(currentColor);
		int green = Color.green(currentColor);
		
		// The wash runs before the new dots are stamped, so only earlier dots are dimmed.
		canvas.drawPaint(backgroundPaint);
		
		// One randomly chosen channel moves 5 in its current direction. A step that would go past
		// 255 or below 30 is undone and the direction reverses; for example, red 253 rising
		// becomes 258, drops back to 253, and red then falls.
		if(!colorLocked)
		{
			Random random = new Random();
			
			int val = random.nextInt(3);
		
			if(val == 0)
			{
				if(redRising)
				{
					red += 5;
					if(red > 255)
					{
						redRising = false;
						red -= 5;
					}
				}
				else
				{
					red -= 5;
					if(red < 30)
					{
						red += 5;
						redRising = true;
					}
				}
				
			}
			else if(val == 1)
			{
				if(greenRising)
				{
					green += 5;
					if(green > 255)
					{
						greenRising = false;
						green -= 5;
					}
				}
				else
				{
					green -= 5;
					if(green < 30)
					{
						green += 5;
						greenRising = true;
					}
				}			
				
			}
			else if(val == 2)
			{
				if(blueRising)
				{
					blue += 5;
					if(blue > 255)
					{
						blueRising = false;
						blue -= 5;
					}
				}
				else
				{
					blue -= 5;
					if(blue < 30)
					{
						blue += 5;
						blueRising = true;
					}
				}
				
				
			}		
			
			currentColor = Color.rgb(red, green, blue);
			
			brushPaint.setColor(currentColor);
		}
		
		// Eight stamps per anchor cover every sign and swap of the offset; offset (30, 10) lands
		// at (30,10), (-30,-10), (10,30), (-10,-30), (30,-10), (-30,10), (10,-30) and (-10,30).
		for(int i=0;i<pointCount;++i)
		{		
			drawDot(points[i][0]+vx,points[i][1]+vy,radius,brushPaint);
			drawDot(points[i][0]-vx,points[i][1]-vy,radius,brushPaint);
			drawDot(points[i][0]+vy,points[i][1]+vx,radius,brushPaint);
			drawDot(points[i][0]-vy,points[i][1]-vx,radius,brushPaint);			
			drawDot(points[i][0]+vx,points[i][1]-vy,radius,brushPaint);
			drawDot(points[i][0]-vx,points[i][1]+vy,radius,brushPaint);
			drawDot(points[i][0]+vy,points[i][1]-vx,radius,brushPaint);
			drawDot(points[i][0]-vy,points[i][1]+vx,radius,brushPaint);			
		}
		
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// A down event always comes before moves, so the reference point and layout are set before
		// updatePattern draws; returning true keeps the events coming.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN :
			setTouchPoint(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE: 
			updatePattern(x, y);
			break;
		case MotionEvent.ACTION_UP: 
			break;
		}
		return true;
	}
	
	// mode 5 (six points) switches to a random layout per touch
	public void setPatternMode(int mode)
	{
		// Modes are zero-based: mode 0 gives one point and mode 4 gives five.
		int points = ++mode;
		
		if(points == 6)
			this.autoMode = true;
		else
			this.autoMode = false;
		
		pointCount = points;
		
		applyLayout();
	}
	
	public void setCanvasBackgroundColor(int backgroundColor){
		this.backgroundColor = backgroundColor;
		backgroundPaint.setColor(backgroundColor);
		// The wash alpha becomes 4 here, twice the constructor's 2, so old dots fade faster after
		// a background change.
		backgroundPaint.setAlpha(4);
		invalidate();
	}
	
	/**
	 * After this, the bitmap and canvases are gone, and the view cannot draw, reset or save.
	 */
	public void release(){
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		canvas = null;
		savedCanvas = null;
	}
	
	/**
	 * Swaps in a blank bitmap of the same size and points the existing canvas at it. Anchors stay
	 * valid because the size is unchanged.
	 */
	public void resetBitmap(){
		bitmap.recycle();
		bitmap = null;
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
	}
	
	public void onMapChanged(String key, int p, HashMap segPoints){}
	public void onRectChanged(String key, int l, int t, int r, int b, int value){}
	public void undo(){}
	/**
	 * The host context must be a KaleidoscopeActivity, because it is cast to that type and to
	 * Activity. The tile image is recycled after writing, whether or not the write succeeded.
	 */
	public void saveImage(){
		
		if (!FileCache.isAvailable())
		{
			ToastUtils.show((Activity)getContext(),  getContext().getString(R.string.card_make_save_error));   	
		}
		else {		

			buildTiledBitmap();

			String defaultName = "recent_"+System.currentTimeMillis();

			String draftName = AppSettings.getInstance().getSaveName()!=null?AppSettings.getInstance().getSaveName():defaultName;

			// A null savedBitmap means no output could be allocated, and it is reported as a
			// failed save.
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
	 * Fills savedBitmap with a grid of scaled copies of the drawing. The column count comes from
	 * canvasHeight, the row count from canvasWidth and the gap from canvasRotation; both counts
	 * must be at least 1 because they are divisors. For example, a 1080 x 1640 bitmap with 2
	 * columns, 3 rows and gap 10 gives 360 x 546 tiles and a 730 x 1658 output.
	 */
	private void buildTiledBitmap() 
	{	
		int numCols = KaleidoscopeActivity.canvasHeight;
		int numRows = KaleidoscopeActivity.canvasWidth;
		int spacing = KaleidoscopeActivity.canvasRotation;
		int scale = Math.min(bitmap.getWidth()/numCols, bitmap.getWidth()/numRows);
		int h_scale = Math.min(bitmap.getHeight()/numCols, bitmap.getHeight()/numRows);
		Bitmap resizedBitmap;
		// A single tile reuses the drawing bitmap itself, so each later recycle first checks that
		// it is not that bitmap.
		if(numCols == 1 && numRows == 1) {
			resizedBitmap = bitmap;
		} else {
			resizedBitmap = Bitmap.createScaledBitmap(bitmap, scale, h_scale, true);
		}

      	
		int w = Math.abs(numCols*scale+spacing*(numCols-1));
		int h = Math.abs(numRows*h_scale+spacing*(numRows-1));
		
		float factor = 1;

		try {
			savedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			// retry up to twice with a smaller bitmap
			for(int i=2; i!=0; --i)
			{
				System.gc();

				// Each retry divides both sides by 1.5 and then by 2.0: the example becomes 486 x
				// 1105, then 365 x 829.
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
		// The background fill shows through the gaps between tiles and through transparent areas.
		canvasTemp.drawColor(color);

		// With a smaller output, the tile and its positions shrink by the same factor so the grid
		// still fits.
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
				// Tile origins step by tile size plus gap: in the example, columns sit at x 0 and
				// 370, and rows at y 0, 556 and 1112.
				canvasTemp.drawBitmap(resizedBitmap, i * (scale+spacing) / factor, j * (h_scale+spacing) / factor, new Paint());
			}
		}

		if (resizedBitmap != bitmap && resizedBitmap!= null)
		{
			resizedBitmap.recycle();
		}
		
	}
	public void useEmbossFilter(){}
	public void setMirrorMode(int mode){}
	public void useBlurFilter(){}
	public void useNoFilter(){}
	public void setStrokeWidth(int width){}
	public void onResume(){}
	public void onPause(){}
	public Paint getPaint() {
		return brushPaint;
	}
	public void setAlpha(int alpha) {
		
	}
	public void onIntParams(String key, int value, int value2) {
		
	}
	/**
	 * Locks the colour against drift and keeps it so later touch-downs can restore it.
	 */
	public void setColor(int color) {
		brushPaint.setColor(color);
		lastColor = color;
		colorLocked = true;
	}
	
	/**
	 * Returns the point count, which is 6 in auto mode until a touch-down, rather than the
	 * zero-based mode.
	 */
	public int getPatternMode()
	{
		return this.pointCount;
	}
	
	public int getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public void onValueChanged(String key, int value) {
		
		
	}

	public float getScale()
	{
		return 1.0f;
	}
}
