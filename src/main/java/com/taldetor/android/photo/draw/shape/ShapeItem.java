/*
 * Represents one shape placed on a drawing view and lets the user move, resize and rotate it by
 * touch before it is committed. The constructor builds a ShapeDrawable from an SVG path (a raw
 * resource or a file) or from a rectangle, rounded rectangle or oval, together with a Paint and
 * the handle bitmaps. A press goes through drawWithTouch, movement through onTouchMove and release
 * through onTouchEnd. hitTest picks a drag mode, and draw renders the rotated, scaled shape plus a
 * dashed frame with handles. finishEditing stores a ShapeSticker snapshot in deferredDraw so the
 * committed shape can be drawn again later.
 */
package com.taldetor.android.photo.draw.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import garteto.s.SvgParser;

public class ShapeItem {
    
    public Path path = null;
    public Paint paint = null;
    public ShapeDrawable drawable = null;
	
    /**
     * baseWidth and baseHeight are the unscaled size, 35 by 35 unless an SVG supplies its own.
     * width and height are the base size times the scale, cast to int.
     */
    public int baseWidth = 0;
    public int baseHeight = 0;
    public int width = 0;
    public int height = 0;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    
    /**
     * bounds uses the scaled size and drives hit tests and the selection frame. drawBounds uses
     * the base size because the canvas is already scaled when the drawable is drawn.
     */
    public Rect bounds = new Rect();
    public Rect drawBounds = new Rect();
    
    public int x = 0;
    public int y = 0;
    
    /**
     * The point where editing started; dragIfMoved needs a move of 10 pixels from here before it
     * counts as a drag.
     */
    public float downX = 0.0f;
    public float downY = 0.0f;
    
    /**
     * The offset from the shape's top-left corner to the touch point when a move begins, so the
     * shape does not jump under the finger.
     */
    public float grabOffsetX = 0.0f;
    public float grabOffsetY = 0.0f;
    
    /**
     * The center of the scaled bounds, computed in updateBounds. It is the pivot for drawing and
     * for measuring the rotation angle.
     */
    private float centerX = 0.0f;
    private float centerY = 0.0f;
    // 1: move, 2: resize by a corner handle, 3: rotate
    private int dragMode = 1;
    /**
     * Set by hitCornerHandle to one of four corner names and read by dragHandle in drag mode 2.
     */
    private String handleName = null;
    private Paint dashPaint = null;
    
    /**
     * pending means the shape is still being edited and not yet committed; selected makes draw
     * show the frame and handles.
     */
    public boolean pending = true;
    public boolean selected = false;
    /**
     * While true, the rotate handle is drawn. dragHandle clears it during a rotation and
     * endRotation sets it again.
     */
    private boolean rotationLocked = true;
    
    private Bitmap handleBitmap = null;
    private Bitmap rotateBitmap = null;   
                         
    private Context context = null;
    private View view = null;
    
    /**
     * idle means the next press starts a new shape. dragging records that a size drag or a handle
     * drag happened since editing began. hitHandle chooses how onTouchMove and onTouchEnd route
     * events.
     */
    public boolean idle = true;
	public boolean dragging = false;
	public boolean hitHandle = false;
    
    /**
     * rotation is the current angle in degrees. baseRotation is the angle kept from the last
     * finished rotation. startAngle is the finger's angle when the current rotation began.
     */
    public float rotation = 0.0f;
    public float baseRotation = 0.0f;
    public float startAngle = 0.0f;
    
    public int resourceId = 0;
    public String source = null;
    
	public int shapeType = 0;
	public int shapeKind = 0;

    /**
     * Eight radii, an x and y pair for each corner; used only by the rounded rectangle.
     */
    float[] cornerRadii = new float[] { 3, 3, 3, 3, 3, 3, 3, 3 };
    
    /**
     * A snapshot made by finishEditing so the committed shape can be redrawn; it stays null until
     * then.
     */
    public ShapeSticker deferredDraw = null;
    
    /**
     * If the SVG file cannot be opened, path stays null and the size stays 35 by 35, and draw then
     * skips the drawable for this SVG kind.
     */
    public ShapeItem(Context context, int resourceId, String source, int shapeType, View view, int shapeKind)
    {    
        this.context = context;
        this.view = view;
        
        this.resourceId = resourceId;
        this.shapeType = shapeType;
       
        this.shapeKind = shapeKind;
        this.source = source;
      
        InputStream svgStream = null;
        
        this.baseWidth= 35;
        this.baseHeight = 35;
                   
        // 0: SVG path, 1: rectangle, 2: rounded rectangle, 3: oval
        switch (shapeKind) {
			case 0 :
			{
				SvgParser parser = new SvgParser(); 
				// a resource id of -1 means the SVG is a downloaded file
				if (resourceId == -1) {
					final File file = new File(source);
					try {
						svgStream = new FileInputStream(file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					svgStream = context.getResources().openRawResource(resourceId);
				}
				if (svgStream != null) {
					try {
						// The parser returns its results through static fields, so they are read
						// right after parsing. The stream is closed even if parsing throws.
						parser.parse(svgStream, null);
					} finally {
						try {
							svgStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					path = SvgParser.parsedPath;
					
					this.baseWidth = SvgParser.parsedWidth;
					this.baseHeight = SvgParser.parsedHeight;
				}
				
		        this.drawable = new ShapeDrawable(new PathShape(path, baseWidth, baseHeight));
		        break;
			}
			
			case 1 :
			{
				this.drawable = new ShapeDrawable(new RectShape());
				break;
			}
			
			case 2 :
			{
				this.drawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
				break;
			}
			
			case 3 :
			{
				this.drawable = new ShapeDrawable(new OvalShape());
				break;
			}
        }
        
        paint = new Paint();
		paint.setAntiAlias(true);
		// FILL is the default style; shapeType 1 switches the paint to STROKE.
		paint.setStyle(Paint.Style.FILL);
		
		if(shapeType==1)
		paint.setStyle(Paint.Style.STROKE);
        
        // Set the width of the shape.
        this.width = this.baseWidth;
             
        // Set the height of the shape.
        this.height = this.baseHeight;
        
        // This copies the paint into the drawable's own paint. Later color or alpha changes reach
        // the drawable only when updateBounds copies the paint again.
        this.drawable.getPaint().set(paint);
        
        loadHandleBitmaps();
    }
    
    /**
     * The current alpha is saved and restored, because Paint.setColor also replaces the alpha with
     * the color's own alpha byte.
     */
    public void setColor(int color) {
		int opacity = paint.getAlpha();
		paint.setColor(color);
		paint.setAlpha(opacity);
	}

    public void setStrokeWidth(int lineThikness) { 
    	paint.setStrokeWidth(lineThikness);
    }
    
	public void setAlpha(int opacity) {
		paint.setAlpha(opacity);
	}

	/**
	 * Maps x and y from view coordinates by subtracting the offset and multiplying by scale,
	 * writing the results back into the fields. It then recomputes the center and both rectangles.
	 * For example, x 100, offset 20 and scale 2 give x 160, and with width 35 centerX becomes 160
	 * + 35 = 195. Calls with scale 1 and offset 0 leave x and y unchanged.
	 */
	private void updateBounds(float scale, float xOffset, float yOffset) {
	    	
		x = (int) ((x - xOffset) * scale);
		y = (int) ((y - yOffset) * scale);
    
        centerX = x + (this.width * scale / 2.0f);
        centerY = y + (this.height * scale / 2.0f);
    	
    	bounds.set(x, y, x + this.width, y + this.height);
    	
        drawBounds.set(x, y, x + this.baseWidth, y + this.baseHeight);
        drawable.setBounds(drawBounds);
        
    	this.drawable.getPaint().set(paint);
	}
	
    /**
     * Grows the scale by the drag distance relative to the base size and keeps the top-left corner
     * fixed. With base 35, a dx of 35 raises scaleX by 1, giving width 70.
     */
    private void resizeBy(float dx, float dy)
    {  	
        scaleX += (dx / this.baseWidth);
        scaleY += (dy / this.baseHeight);
        
        // Set the width of the shape.
        this.width = (int) (this.baseWidth * scaleX);
             
        // Set the height of the shape.
        this.height = (int) (this.baseHeight * scaleY);
    }
    
    /**
     * Applies the same scale update, then shifts x and y by half the size change so the center
     * stays put. A width change from 35 to 45 moves x left by 5.
     */
    private void resizeAroundCenter(float dw, float dh) { 
    	scaleX += dw / this.baseWidth; 
    	scaleY += dh / this.baseHeight;
    	
		float imageOldWidth = this.width;
		float imageOldHeight = this.height;

		this.width = (int) (this.baseWidth * scaleX);
		this.height = (int) (this.baseHeight * scaleY);

		float imageWidthDiff = imageOldWidth - this.width;
		float imageHeightDiff = imageOldHeight - this.height;

		this.x += (int) (imageWidthDiff / 2);
		this.y += (int) (imageHeightDiff / 2);
    }
    
    /**
     * Handles a press. When idle, it starts a new shape at the touch point. Otherwise, a touch
     * away from the shape and its handles commits the current shape if it was dragged, then starts
     * a new one. A touch on the shape or on a handle keeps editing it.
     */
    public void drawWithTouch(Canvas canvas, float xDown, float yDown, float xOffset, float yOffset, float scale) {

    	if (this.idle) {
    		startEditing(xDown, yDown);
    	} else {
			hitHandle = hitTest(xDown, yDown);
    		if (!hitHandle) {
    			if (dragging)
    				finishEditing(canvas, xOffset, yOffset, scale);
       			startEditing(xDown, yDown);
    		} else {
    			dragging = true;
    		}
    	}
    }
    /**
     * A shape is committed only if it was dragged and is still pending: a ShapeSticker copy goes
     * into deferredDraw and the shape is drawn onto c. In every case the item then returns to idle
     * and unselected.
     */
    public void finishEditing(Canvas c, float xOffset, float yOffset, float scale)
	{
		if (dragging && pending)
		{
			pending = false;
			deferredDraw = new ShapeSticker(context, view, this.shapeKind, this.resourceId, source, this.shapeType, scaleX, scaleY, rotation, x, y, paint, scale, xOffset, yOffset);
			draw(c, scale, xOffset, yOffset);
		}

		idle = true;
        selected = false; 
		dragging = false;		
	}
    
	/**
	 * Routes a move either to the initial drag-to-size of a new shape or to the mode chosen by
	 * hitTest.
	 */
	public void onTouchMove(float xDown, float yDown)
	{
		if (!hitHandle) {
			dragIfMoved(xDown, yDown);
		} else {
			dragHandle(xDown, yDown);
		}
	}
    
	/**
	 * On release, a new shape that was dragged becomes selected and editable, and a rotate-handle
	 * drag keeps its final angle.
	 */
	public void onTouchEnd()
	{
		if (!hitHandle) {
			commitSelection();
		} else {
			endRotation();
		}
	}
	
	/**
	 * Resets scale and rotation and puts the shape's top-left corner at the touch point; pending
	 * marks the shape as not yet committed.
	 */
	public void startEditing(float xDown, float yDown) {		
		
		//Reset all.
		this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.rotation = 0.0f;
        this.baseRotation = 0.0f;
		this.width = this.baseWidth;
	    this.height = this.baseHeight;
       

    	//Set default position
        pending = true;
        x = (int) xDown; 
        y = (int) yDown;
        
        this.downX = xDown;
        this.downY = yDown;
        
        updateBounds(1.0f, 0.0f, 0.0f);
    }

	/**
	 * Drops the current edit; because pending is now false, a later finishEditing does not commit
	 * it.
	 */
	public void cancelTouch()
	{		
		pending = false;
		idle = true;
		hitHandle = false;
	}
	
    /**
     * Updates the bounds for the given view transform, then rotates the canvas about the center
     * and scales it about the top-left corner. The drawable, sized at base size in drawBounds,
     * therefore appears at width by height. The frame is drawn after restore, with its own
     * rotation, and only while the shape is pending and selected.
     */
    public void draw(Canvas canvas, float scale, float xOffset, float yOffset)
    {    	
    	updateBounds(scale, xOffset, yOffset);
    	
    	canvas.save();  
    	canvas.rotate(rotation, centerX, centerY);
    	canvas.scale(scaleX * scale, scaleY * scale, x, y);
    	
    	
    	// draw the shape; an SVG shape only when its path was loaded
		switch (this.shapeKind)
		{ 
		    case 0 : {
				if (path != null) {
					drawable.draw(canvas);
				}
				break;
	    	}
		    default: {
			    drawable.draw(canvas);
			    break;
			}
		  
		}
    	canvas.restore();
    	
    	if (pending && selected) {  
    		drawSelection(canvas, bounds, dashPaint, centerX, centerY, rotation);
    	}
    }
    
    /**
     * Draws the dashed frame around bounds and a handle bitmap centred on each corner, all rotated
     * about the shape's center.
     */
    private void drawSelection(Canvas canvas, Rect bounds, Paint dashPaint, float centerX, float centerY, float rotation) {	
		// draw rectangle
		canvas.save();
		canvas.rotate(rotation, centerX, centerY);
		canvas.drawRect(bounds, dashPaint);

		int cornerHandleWidth = handleBitmap.getWidth();
		int cornerHandleHeight = handleBitmap.getHeight();
		int offsetX = cornerHandleWidth / 2;
		int offsetY = cornerHandleHeight / 2;
		int leftTopCornerX = bounds.left - offsetX;
		int rightTopCornerX = bounds.right - offsetX;
		int leftTopCornerY = bounds.top - offsetY;
		int bottomLeftCornerY = bounds.bottom - offsetY;

		// draw corner handles
		canvas.drawBitmap(handleBitmap, leftTopCornerX, leftTopCornerY, null);
		canvas.drawBitmap(handleBitmap, rightTopCornerX, leftTopCornerY, null);
		canvas.drawBitmap(handleBitmap, leftTopCornerX, bottomLeftCornerY, null);
		canvas.drawBitmap(handleBitmap, rightTopCornerX, bottomLeftCornerY, null);

		// draw rotation handle
		// note : we always draw the handle from the top right
		if (rotationLocked) { 
			int posX = bounds.right;
			int posY = bounds.top;

			// check mirrored x
			if (bounds.left > bounds.right)
				posX = bounds.left;

			// check mirrored/flipped y
			if (bounds.top > bounds.bottom)
				posY = bounds.bottom;

			int rotatePosX = posX - (handleBitmap.getWidth() / 2);
			int rotatePosY = posY - handleBitmap.getHeight() - (rotateBitmap.getHeight() / 2);

			canvas.drawBitmap(rotateBitmap, rotatePosX, rotatePosY, null);
		}

		canvas.restore();
	}
	
    /**
     * Each bitmap is decoded only if it is not loaded yet, and the dashed stroke paint for the
     * selection frame is built here.
     */
    private void loadHandleBitmaps() {
		if(handleBitmap==null) {
			handleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.handle); 
		}
		
		if(rotateBitmap==null) {
			rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.handle_rotate); 
		}	
		
		dashPaint = new Paint();
		dashPaint.setColor(0xFFFD9831);
		dashPaint.setStyle(Paint.Style.STROKE);  
		DashPathEffect effects = new DashPathEffect(new float[] { 7, 4 }, 1);  
		dashPaint.setPathEffect(effects);
    }
    
	/**
	 * Rotates the touch back into the shape's unrotated frame about the bounds center. It then
	 * checks the four handle squares centred on the corners in the order left-top, right-top,
	 * left-bottom, right-bottom; the first match sets handleName.
	 */
	private boolean hitCornerHandle(Rect rect, float xDown, float yDown, float rotation) {
		boolean result = false;
		float centerX = rect.exactCenterX();
		float centerY = rect.exactCenterY();
		float[] point = rotatePoint(new float[] { xDown, yDown }, centerX, centerY, rotation);

		float pX = point[0];
		float pY = point[1];
		int handleWidth = handleBitmap.getWidth();
		int handleHeight = handleBitmap.getHeight();
		int offsetX = handleWidth / 2;
		int offsetY = handleHeight / 2;
		int leftTopCornerX = rect.left - offsetX;
		int rightTopCornerX = rect.right - offsetX;
		int leftTopCornerY = rect.top - offsetY;
		int bottomCornerY = rect.bottom - offsetY;

		// check left top corner
		if (pX >= leftTopCornerX && pX <= (leftTopCornerX + handleWidth)
				&& pY >= leftTopCornerY && pY <= (leftTopCornerY + handleHeight)) {
			System.out.println("LEFT TOP!!!!!!");
			handleName = "left_top";
			result = true;
		}

		// check right top corner
		else if (pX >= rightTopCornerX && pX <= (rightTopCornerX + handleWidth)
				&& pY >= leftTopCornerY && pY <= (leftTopCornerY + handleHeight)) {
			System.out.println("RIGHT TOP!!!!!");
			handleName = "right_top";
			result = true;
		}

		// check left bottom corner
		else if (pX >= leftTopCornerX && pX <= (leftTopCornerX + handleWidth)
				&& pY >= bottomCornerY && pY <= (bottomCornerY + handleHeight)) {
			System.out.println("LEFT BOTTOM!!!!!");
			handleName = "left_bottom";
			result = true;
		}

		// check right bottom corner
		else if (pX >= rightTopCornerX && pX <= (rightTopCornerX + handleWidth)
				&& pY >= bottomCornerY && pY <= (bottomCornerY + handleHeight)) {
			System.out.println("RIGHT BOTTOM!!!!");
			handleName = "right_bottom";
			result = true;
		}

		return result;
	}
	
	/**
	 * Tests the unrotated point against bounds, swapping edges when the rectangle is mirrored; a
	 * point lying on an edge counts as inside.
	 */
	private boolean containsPoint(Rect rect, float xDown, float yDown, float rotation) {
		boolean result = true;
		float centerX = rect.exactCenterX();
		float centerY = rect.exactCenterY();
		float[] point = rotatePoint(new float[] { xDown, yDown }, centerX, centerY, rotation);
		float pX = point[0];
		float pY = point[1];

		int left = rect.left;
		int top = rect.top;
		int right = rect.right;
		int bottom = rect.bottom;

		// check mirror x
		if (rect.left > rect.right) {
			left = rect.right;
			right = rect.left;
		}

		// check mirror y
		if (rect.top > rect.bottom) {
			top = rect.bottom;
			bottom = rect.top;
		}

		if (pX > right) {
			result = false;
		} else if (pY > bottom) {
			result = false;
		} else if (pX < left) {
			result = false;
		} else if (pY < top) {
			result = false;
		}

		return result;
	}
    
	/**
	 * A plain 2D rotation of a point about a center by the given degrees; rotating (10,0) about
	 * (0,0) by 90 gives (0,10).
	 */
	private float[] rotatePoint(float[] inPoint, float centerX, float centerY, float rotation) {
		float pX = inPoint[0];
		float pY = inPoint[1];

		double rads = Math.toRadians(rotation);
		float x = (float) (Math.cos(rads) * (pX - centerX) - Math.sin(rads) * (pY - centerY) + centerX);
		float y = (float) (Math.sin(rads) * (pX - centerX) + Math.cos(rads) * (pY - centerY) + centerY);

		return new float[] { x, y };
	}
	
	/**
	 * The hit box is the rotate bitmap drawn one handle height above the top-right corner, as in
	 * drawSelection. Its right and bottom edges are exclusive.
	 */
	private boolean hitRotateHandle(Rect rect, float xDown, float yDown, float rotation) {
		float centerX = rect.exactCenterX();
		float centerY = rect.exactCenterY();
		float[] point = rotatePoint(new float[] { xDown, yDown }, centerX, centerY, rotation);

		float pX = point[0];
		float pY = point[1];

		int posX = rect.right;
		int posY = rect.top;

		// check mirrored x
		if (rect.left > rect.right)
			posX = rect.left;

		// check mirrored/flipped y
		if (rect.top > rect.bottom)
			posY = rect.bottom;

		int rotatePosX = posX - (handleBitmap.getWidth() / 2);
		int rotatePosY = posY - handleBitmap.getHeight() - (rotateBitmap.getHeight() / 2);

		if (pX >= rotatePosX && pX < (rotatePosX + rotateBitmap.getWidth())) {
			if (pY >= rotatePosY && pY < (rotatePosY + rotateBitmap.getHeight())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Sizes a newly placed shape. Once the finger is at least 10 pixels from the press on either
	 * axis, the bottom-right corner follows the finger. For a press at (100,100) and a move to
	 * (150,100), the right edge is 135, so scaleX grows by 15/35 and width becomes about 50.
	 */
	public void dragIfMoved(float xDown, float yDown) {
		if (Math.abs(xDown - downX) >= 10.0f || Math.abs(yDown - downY) >= 10.0f) {

			dragging = true;

			resizeBy(xDown - bounds.right, yDown - bounds.bottom);

			updateBounds(1.0f, 0.0f, 0.0f); 
		}
	}

	/**
	 * Applies the active drag mode. Mode 2 maps the finger into the unrotated frame and resizes
	 * around the center from the grabbed corner. Mode 1 moves the shape while keeping the grab
	 * offset. Mode 3 sets the rotation from the finger's angle. The view is then invalidated.
	 */
	private void dragHandle(float xDown, float yDown) { 
		float dx = 0.0f;      
		float dy = 0.0f;
		 
	    if(dragMode==2){  
			float[] point = rotatePoint(new float[] { xDown, yDown }, centerX, centerY, -rotation);
			xDown = point[0]; yDown = point[1];
			
			 // Dragging a left or top handle outward lowers that coordinate, so those distances
			 // are negated to make the shape grow.
			 if (handleName == "left_top") {
					dx = -(xDown - bounds.left);
					dy = -(yDown - bounds.top);
					resizeAroundCenter(dx, dy);
				}
				if (handleName == "right_top") {
					dx = xDown - bounds.right;
					dy = -(yDown - bounds.top);
					resizeAroundCenter(dx, dy);
				}
				if (handleName == "left_bottom") {
					dx = -(xDown - bounds.left);
					dy = yDown - bounds.bottom;
					resizeAroundCenter(dx, dy);
				}
				if (handleName == "right_bottom") { 
					dx = xDown - bounds.right;
					dy = yDown - bounds.bottom;
					resizeAroundCenter(dx, dy); 
				} 
	    } 
	    if(dragMode == 1) {
	    	x = (int) (xDown - grabOffsetX); 
	    	y = (int) (yDown - grabOffsetY);      
	    }
	    
	    if(dragMode == 3){
	    	System.out.println("rotate"); 
	    	rotationLocked = false;
	    	updateRotation(xDown, yDown);  
	    }
	   
		//repaint 
		view.invalidate();
	}

	/**
	 * Keeps the finished angle as the base for the next rotation and shows the rotate handle
	 * again.
	 */
	private void endRotation() {
		if (dragMode == 3) { 
			baseRotation = rotation;
			rotationLocked = true; 
		}
	}
	
	/**
	 * A new shape becomes editable only after it was dragged; a plain tap leaves it idle.
	 */
	private void commitSelection() {
		if (idle && dragging) {
			idle = false;

			selected = true;
		}
	}

	/**
	 * Measures the finger's angle around the center, normalized to 0..360 degrees, and offsets it
	 * by the angle at which the rotation began. With base 0 and start 90, a finger at 180 degrees
	 * gives a rotation of 90.
	 */
	private void updateRotation(float xDown, float yDown) {
		// update rotation
		float degrees = (float) Math.toDegrees(Math.atan2(yDown - centerY, xDown - centerX));

		if (degrees < 0) {
			degrees = 360 + degrees;
		}

		rotation = (int) (degrees + baseRotation - startAngle);
	}
	
	/**
	 * Chooses the drag mode for a press on a shape being edited. A press inside bounds means move
	 * (mode 1) and records the grab offset. Outside bounds, a corner handle gives mode 2 and the
	 * rotate handle mode 3, and mode 3 wins when both are hit. It returns false only when nothing
	 * was hit, which also clears selected. Because containsPoint is tested first, the inner
	 * quarter of each corner handle counts as a move.
	 */
	private boolean hitTest(float xDown, float yDown) { 
		dragMode = 1;
		// hit bounds and rotation handle
		if (!containsPoint(this.bounds, xDown, yDown, -rotation)) {
			boolean hitCorner = hitCornerHandle(this.bounds, xDown, yDown, -rotation);
			if (hitCorner) {
				selected = true;
				dragMode = 2;
			}

			boolean hitRotateHandle = hitRotateHandle(this.bounds, xDown, yDown, -rotation);
			if (hitRotateHandle) {
				selected = true;
				dragMode = 3;
			}

			// if hit handle skip setting selected to false
			if (!hitRotateHandle && !hitCorner) {
				selected = false;
			}
			
			view.invalidate();
			
			if(dragMode == 1) {
				return false;
			}
		}
		 
		if(dragMode == 1){
			selected = true;
			// remember where inside the shape the touch started
			grabOffsetX = xDown - x;
			grabOffsetY = yDown - y;
		}
		
		if(dragMode==3){
			startAngle = (float) Math.toDegrees(Math.atan2(yDown - centerY, xDown - centerX));
		}
		
		return true;
	}
   
}
