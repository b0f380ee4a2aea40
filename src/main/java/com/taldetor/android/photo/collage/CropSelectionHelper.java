/*
 * Holds a crop selection shaped by an SVG path and keeps it inside a bounds rectangle. The shape
 * is scaled by scaleX and scaleY and placed at offsetX and offsetY. A negative scale mirrors that
 * axis, and the offset then marks the right or bottom edge. Dragging, setPosition and zoom end in
 * shiftAndUpdate, which rebuilds frameRect, the normalized flippedRect and cropPath. Touches on
 * the body move the shape and touches on the corner handle resize it, with bounds clamping after
 * each step; zoom converts everything to bitmap pixels for the final crop.
 */
package com.taldetor.android.photo.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;

import garteto.s.SvgParser;

public class CropSelectionHelper {

	public int boxWidth = 200;
	public int boxHeight = 100;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private Path maskPath = null;
	public Rect frameRect = new Rect();
	public Rect flippedRect = new Rect();
	public Paint borderPaint = null;

	float offsetX = 0;
	float offsetY = 0;
	float scaleX = 1;
	float scaleY = 1;
	public int displayWidth = 0;
	public int displayHeight = 0;

	int touchOffsetX = 0;
	int touchOffsetY = 0;
	
	float lastX = 0;
	float lastY = 0;

	public Path cropPath = new Path();
	private Bitmap handleBitmap = null;

	private boolean showHandle = true;
	private int dragMode = DRAG_MODE_MOVE;

	private Context context = null;
	private int resourceId = 0;

	private Rect bounds = null;

	private static final int DRAG_MODE_MOVE = 1;
	private static final int DRAG_MODE_SCALE = 3;


	public CropSelectionHelper(Context context, int id, Rect screenRect, int width, int centerX, int centerY, boolean showHandle)
	{
		this.context = context;
		this.bounds = screenRect;
		this.boxWidth = width;
		this.boxHeight = width;

		// The box is a square of the given width, shrunk to 10 pixels under the bounds if it does
		// not fit. For example, bounds 180 wide with width 200 give a 170 by 170 box.
		if(screenRect.right - screenRect.left < width)
		{
			this.boxWidth = screenRect.right - screenRect.left - 10;
			this.boxHeight = this.boxWidth;
		}

		if(screenRect.bottom - screenRect.top < this.boxHeight)
		{
			this.boxHeight = screenRect.bottom - screenRect.top - 10;
			this.boxWidth = this.boxHeight;
		}

		offsetX = centerX - this.boxWidth/2;
		offsetY = centerY - this.boxHeight/ 2;
		this.resourceId = id;

		initPaint();

		loadShape(context);
		this.showHandle = showHandle;
		loadHandle();

		// Clamp to the bounds and build the initial path
		shiftAndUpdate(0, 0,  true); 
	}

	private void initPaint()
	{
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.WHITE);
	}

	/**
	 * Checks the visible rectangle against bounds. If an edge is out, it snaps the offset so that
	 * edge lies on the bound, rebuilds through shiftAndUpdate and returns false. Only one edge is
	 * fixed per call, but the recursive shiftAndUpdate re-checks, so the next edge is fixed there.
	 * Example: with bounds top 690, a positive-scale shape at offsetY 650 moves to 690.
	 */
	private boolean isWithinBounds()
	{
		float top = offsetY;
		float bottom = offsetY + displayHeight;
		float left = offsetX;
		float right = offsetX + displayWidth;

		boolean result = true;

		if(scaleY < 0)
		{
			top = offsetY + displayHeight;
			bottom = offsetY;
		}

		if(scaleX < 0)
		{
			left = offsetX + displayWidth;
			right = offsetX;
		}

		Rect currentRect = new Rect((int)left,(int)top, (int)right, (int)bottom);

		if(currentRect.top < bounds.top)
		{
			if(scaleY < 0)
			{
				offsetY = bounds.top - displayHeight;
			}
			else
			{
				offsetY = bounds.top;
			}

			shiftAndUpdate(0, 0, true);
			result = false;
		}
		else if(currentRect.bottom > bounds.bottom)
		{
			if(scaleY < 0)
			{
				offsetY = bounds.bottom;
			}
			else
			{
				offsetY = bounds.bottom - displayHeight;
			}

			shiftAndUpdate(0, 0, true);
			result = false;
		}
		else if(currentRect.left < bounds.left)
		{
			if(scaleX < 0)
			{
				offsetX = bounds.left - displayWidth;
			}
			else
			{
				offsetX = bounds.left;
			}

			shiftAndUpdate(0, 0, true);
			result = false;
		}
		else if(currentRect.right > bounds.right)
		{
			if(scaleX < 0)
			{
				offsetX = bounds.right;
			}
			else
			{
				offsetX = bounds.right - displayWidth;
			}

			shiftAndUpdate(0, 0, true);
			result = false;
		}

		return result;
	}

	/**
	 * Moves the offset by the shift (every caller passes 0) and rebuilds frameRect, flippedRect
	 * and cropPath. With checkBound set, an out-of-bounds shape returns early, because
	 * isWithinBounds has already rebuilt everything after clamping.
	 */
	private void shiftAndUpdate(int shiftX, int shiftY, boolean checkBound)
	{
		if(checkBound && !isWithinBounds())
		{
			return;
		}

		offsetX -= shiftX;
		offsetY -= shiftY;

		float top = offsetY;
		float bottom = offsetY + displayHeight;
		float left = offsetX;
		float right = offsetX + displayWidth;

		frameRect.set((int)left,(int)top, (int)right, (int)bottom);

		if(scaleY < 0)
		{
			top = offsetY + displayHeight;
			bottom = offsetY;
		}

		if(scaleX < 0)
		{
			left = offsetX + displayWidth;
			right = offsetX;
		}

		flippedRect.set((int)left,(int)top, (int)right, (int)bottom);

		cropPath.reset();

		Matrix matrix = new Matrix();
		// Translating by offset/scale before scaling gives p * scale + offset for each shape
		// point. With scale 2 and offset (440, 860), the point (50, 50) goes to (270, 480) and
		// then to (540, 960).
		matrix.postTranslate(offsetX/scaleX, offsetY/scaleY);
		matrix.postScale(scaleX, scaleY);

		cropPath.addPath(maskPath, matrix);			
	}

	/**
	 * Puts the visible top-left at the given point, without a bounds check. On a mirrored axis the
	 * offset is the far edge, so the negative size is subtracted: startX 100 with displayWidth
	 * -200 gives offsetX 300.
	 */
	public void setPosition(int startX, int startY)
	{
		if(scaleX < 0)
		{
			offsetX = startX - displayWidth;
		}
		else
		{
			offsetX = startX;
		}

		if(scaleY < 0)
		{
			offsetY = startY - displayHeight;
		}
		else
		{
			offsetY = startY;
		}

		shiftAndUpdate(0, 0, false);
	}

	/**
	 * Sets the visible size while keeping the current mirroring and the centre, then recomputes
	 * the scales; for example, height 200 to 300 moves offsetY up by 50. cropPath and the
	 * rectangles keep the old size until shiftAndUpdate next runs.
	 */
	public void setSize(int width, int height)
	{		
		float currentHeight = displayHeight;
		displayHeight = height;

		if(scaleY < 0)
		{
			displayHeight = -displayHeight;
		}

		offsetY += (int)((currentHeight - displayHeight)/2);

		scaleY =  (float)displayHeight/imageHeight;

		float currentWidth = displayWidth;
		displayWidth = width;

		if(scaleX < 0)
		{
			displayWidth = - displayWidth;
		}

		offsetX += (int)((currentWidth - displayWidth)/2);

		scaleX = (float)displayWidth/imageWidth;	
	}

	/**
	 * Reads the path and size from SvgParser's static fields right after this parse. The scales
	 * map the SVG size onto the box, so a 100 by 100 shape in a 200 box gets scale 2.
	 */
	private void loadShape(Context ctx)
	{
		SvgParser parser = new SvgParser();
		parser.parse(ctx.getResources().openRawResource(resourceId), null);
		maskPath = SvgParser.parsedPath;
		imageWidth = SvgParser.parsedWidth;
		imageHeight = SvgParser.parsedHeight;

		scaleX = (float)boxWidth/imageWidth;
		scaleY = (float)boxHeight/imageHeight;
		displayWidth = boxWidth;
		displayHeight = boxHeight;
	}

	public boolean handleTouch(MotionEvent event) {
		boolean consumed = false;

		int action = event.getAction();
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();

		// Check action.
		switch (action) 
		{
		// Press down.
		case MotionEvent.ACTION_DOWN:

			// The body is tested before the handle, so a touch on the part of the handle that
			// overlaps the shape starts a move rather than a resize.
			if (flippedRect.contains(eventX, eventY)) {

				dragMode = DRAG_MODE_MOVE;
				showHandle = true;

				// Matched, start moving the shape.
				startDrag(eventX, eventY);

				consumed = true;
			} 
			else if (isOnHandle(eventX, eventY)) {

				dragMode = DRAG_MODE_SCALE;
				showHandle = true;

				startDrag(eventX, eventY);
				consumed = true;
			} 
			else {
				// No match.
				// Skip further event.
				showHandle = false;
				// Returning false on ACTION_DOWN means the view gets no further events of this
				// gesture. The handle stays hidden until a later touch lands on the shape or the
				// handle.
				return false;
			}

			break;

			// Lift up.
		case MotionEvent.ACTION_UP:
			// Stop drag.
			showHandle = true;

			consumed = true;
			break;

			// Drag.
		case MotionEvent.ACTION_MOVE:
			// Drag to the position.
			dragTo(eventX, eventY);

			showHandle = false;

			consumed = true;
			break;

		default:
			consumed = true;
			break;
		}

		return consumed;
	}

	/**
	 * Start dragging.
	 */
	private void startDrag(float eventX, float eventY) {

		if (dragMode == DRAG_MODE_MOVE) {
			touchOffsetX = (int)(eventX - offsetX);
			touchOffsetY = (int)(eventY - offsetY);

			lastX = eventX;
			lastY = eventY;
		}

		if (dragMode == DRAG_MODE_SCALE) {
			lastX = eventX;
			lastY = eventY;
		}
	}

	/**
	 * With the current touch, update the drag position.
	 */
	private void dragTo(float eventX, float eventY) {
		if (dragMode == DRAG_MODE_MOVE) {
			offsetX = eventX - touchOffsetX;
			offsetY = eventY - touchOffsetY;
		}

		if (dragMode == DRAG_MODE_SCALE){

			float distX = eventX - lastX;
			float distY = eventY - lastY;

			lastX = eventX;
			lastY = eventY;

			scaleBy(distX, distY);
		}

		shiftAndUpdate(0, 0, true);
	}

	private boolean isOnHandle(float eventX, float eventY) {
		Rect rect = new Rect(frameRect.right - handleBitmap.getWidth()/2, frameRect.bottom - handleBitmap.getHeight()/2, 
				frameRect.right + handleBitmap.getWidth()/2, frameRect.bottom + handleBitmap.getHeight()/2);
		return rect.contains((int)eventX, (int)eventY);
	}

	private void loadHandle()
	{
		handleBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837632);
	}

	/**
	 * Tries the scale change, where adding dist / image size to the scale grows the size by dist
	 * pixels: imageWidth 100, scaleX 2 and distX 30 give 230. If either axis would exceed the
	 * bounds, that axis is set to exactly the bounds size around its centre, keeping the
	 * mirroring. It then returns false, so scaleBy skips the other axis too.
	 */
	private boolean resizeWithinBounds(float distX, float distY){
		boolean withinBounds = true;
		float sx = scaleX + distX/imageWidth;
		float sy = scaleY + distY/imageHeight;

		int zoomedWidth = (int)(sx *imageWidth);
		int zoomedHeight = (int)(sy *imageHeight);

		if(Math.abs(zoomedHeight) > bounds.bottom - bounds.top)
		{

			float currentHeight = displayHeight;
			displayHeight = bounds.bottom - bounds.top;
			if(scaleY < 0)
			{
				displayHeight = -displayHeight;
			}

			offsetY += (int)((currentHeight - displayHeight)/2);

			scaleY = (float)displayHeight / imageHeight;

			withinBounds = false;
		}

		if(Math.abs(zoomedWidth) > bounds.right - bounds.left)
		{
			float currentWidth = displayWidth;
			displayWidth = bounds.right - bounds.left;

			if(scaleX < 0)
			{
				displayWidth = -displayWidth;
			}

			offsetX += (int)((currentWidth - displayWidth)/2);
			scaleX =(float)displayWidth / imageWidth;

			withinBounds = false;
		}

		return withinBounds;
	}

	private void scaleBy(float distX, float distY)
	{
		if(resizeWithinBounds(distX, distY))
		{

			float sx = scaleX + distX/imageWidth;
			float sy = scaleY + distY/imageHeight;

			float currentWidth = displayWidth;
			float currentHeight = displayHeight;

			displayWidth = (int)(sx *imageWidth);
			displayHeight = (int)(sy *imageHeight);

			// Half the size change goes to the offset so the shape grows around its centre: width
			// 200 to 230 moves offsetX by -15. On a mirrored axis a rightward drag shrinks the
			// shape, and passing zero flips it.
			offsetX += (int)((currentWidth - displayWidth)/2);
			offsetY += (int)((currentHeight - displayHeight)/2);

			scaleX = sx;
			scaleY = sy;
		}

	}

	/**
	 * Converts the selection to bitmap pixels by dividing the scales by the view's fit scale: 2 /
	 * 0.54 ≈ 3.7, so a 200-pixel box becomes 370. It then puts the visible top-left at 0,0 and
	 * rebuilds without the on-screen bounds check.
	 */
	public void zoom(float scale)
	{
		scaleX /= scale;
		scaleY /= scale;

		displayWidth = (int)(imageWidth *scaleX);
		displayHeight = (int)(imageHeight *scaleY);

		if(scaleX < 0)
		{
			offsetX = -displayWidth;
		}
		else
		{
			offsetX = 0;
		}

		if(scaleY < 0)
		{
			offsetY = -displayHeight;
		}
		else
		{
			offsetY = 0;
		}

		shiftAndUpdate(0, 0, false);
	}


	public void drawHandle(Canvas canvas)
	{
		if(showHandle)
		{
			canvas.drawBitmap(handleBitmap, frameRect.right - handleBitmap.getWidth()/2, frameRect.bottom - handleBitmap.getHeight()/2, null);
		}
	}
}
